/*
 * Holds one application record as a Thrift struct of 39 optional fields and converts it to and
 * from Thrift protocols. String, list and nested-struct fields count as present when non-null. The
 * 21 primitive fields record presence in one shared int bitfield, which their set, unset and
 * setXIsSet methods maintain. equals, compareTo, toString and both serializers go by these
 * presence tests rather than raw values. read and write choose a scheme from the protocol: the
 * standard scheme tags every value with id and type, while the tuple scheme writes a 39-bit
 * presence mask followed by bare values. Java serialization goes through write and read over a
 * compact protocol.
 */
package com.quadeno.zing.zalooauthmw.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The public fields can be assigned directly, but for a primitive field that does not set its
 * presence bit. Only the typed setters, setFieldValue and the scheme readers mark a primitive
 * present. A value written straight into, say, ownerId is therefore ignored by equals, compareTo,
 * toString and both writers until setOwnerIdIsSet(true) is called.
 */
public class TAppInfo implements org.apache.thrift.TBase<TAppInfo, TAppInfo._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write; the tuple scheme
   * does not use it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TAppInfo");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id, and the standard writer
   * emits the id and type before each value. The ids must stay in step with the _Fields constants,
   * the case labels in TAppInfoStandardScheme.read and the struct definition the peer uses. If
   * they drift, values land in the wrong field or are skipped as unknown.
   */
  private static final org.apache.thrift.protocol.TField NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("name", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("desc", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField COMPANY_FIELD_DESC = new org.apache.thrift.protocol.TField("company", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField OWNER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("ownerId", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField OAUTH_SECRET_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("oauthSecretKey", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField OAUTH_CB_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("oauthCbUrl", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField USER_CONFIRM_FIELD_DESC = new org.apache.thrift.protocol.TField("userConfirm", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField USER_PERM_DEF_FIELD_DESC = new org.apache.thrift.protocol.TField("userPermDef", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField USER_PERM_REQ_FIELD_DESC = new org.apache.thrift.protocol.TField("userPermReq", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField CLI_CONNECTOR_PERM_FIELD_DESC = new org.apache.thrift.protocol.TField("cliConnectorPerm", org.apache.thrift.protocol.TType.I32, (short)11);
  /**
   * logoVersion is the only 16-bit field, so it is written with writeI16 and read back only when
   * the incoming type is I16.
   */
  private static final org.apache.thrift.protocol.TField LOGO_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("logoVersion", org.apache.thrift.protocol.TType.I16, (short)12);
  /**
   * timeCreated and timeUpdated are the only 64-bit fields; both schemes move them with writeI64
   * and readI64.
   */
  private static final org.apache.thrift.protocol.TField TIME_CREATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeCreated", org.apache.thrift.protocol.TType.I64, (short)13);
  private static final org.apache.thrift.protocol.TField TIME_UPDATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeUpdated", org.apache.thrift.protocol.TType.I64, (short)14);
  private static final org.apache.thrift.protocol.TField ZALO_PAGE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("zaloPageId", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final org.apache.thrift.protocol.TField HOME_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("homeUrl", org.apache.thrift.protocol.TType.STRING, (short)16);
  private static final org.apache.thrift.protocol.TField APP_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("appType", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField PAYMENT_SECURE_METHOD_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentSecureMethod", org.apache.thrift.protocol.TType.I32, (short)18);
  private static final org.apache.thrift.protocol.TField PAYMENT_SECRET_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentSecretKey", org.apache.thrift.protocol.TType.STRING, (short)19);
  private static final org.apache.thrift.protocol.TField PAYMENT_CB_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentCbUrl", org.apache.thrift.protocol.TType.STRING, (short)20);
  private static final org.apache.thrift.protocol.TField LOGO_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("logoUrl", org.apache.thrift.protocol.TType.STRING, (short)21);
  /**
   * Boolean fields travel as BOOL; in the standard reader an incoming field with this id but a
   * different type is skipped rather than converted.
   */
  private static final org.apache.thrift.protocol.TField NOTIFY_FIELD_DESC = new org.apache.thrift.protocol.TField("notify", org.apache.thrift.protocol.TType.BOOL, (short)22);
  private static final org.apache.thrift.protocol.TField PAYMENT_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentStatus", org.apache.thrift.protocol.TType.I32, (short)23);
  private static final org.apache.thrift.protocol.TField PAYMENT_PRIV_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("paymentPrivKey", org.apache.thrift.protocol.TType.STRING, (short)24);
  /**
   * The descriptor states only that the field is a LIST; the element type I32 and the count travel
   * in the list header that writeListBegin emits.
   */
  private static final org.apache.thrift.protocol.TField WHITE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("whiteList", org.apache.thrift.protocol.TType.LIST, (short)25);
  /**
   * The three nested identifier fields are STRUCT typed. Their contents are read and written by
   * the nested classes' own read and write on the same protocol.
   */
  private static final org.apache.thrift.protocol.TField IOS_IDENTIFIER_FIELD_DESC = new org.apache.thrift.protocol.TField("iosIdentifier", org.apache.thrift.protocol.TType.STRUCT, (short)26);
  private static final org.apache.thrift.protocol.TField ANDROID_IDENTIFIER_FIELD_DESC = new org.apache.thrift.protocol.TField("androidIdentifier", org.apache.thrift.protocol.TType.STRUCT, (short)27);
  private static final org.apache.thrift.protocol.TField SEARCHABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("searchable", org.apache.thrift.protocol.TType.BOOL, (short)28);
  private static final org.apache.thrift.protocol.TField BROWSABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("browsable", org.apache.thrift.protocol.TType.BOOL, (short)29);
  private static final org.apache.thrift.protocol.TField ASK_PERMISSION_FIELD_DESC = new org.apache.thrift.protocol.TField("askPermission", org.apache.thrift.protocol.TType.BOOL, (short)30);
  private static final org.apache.thrift.protocol.TField WPHONE_IDENTIFIER_FIELD_DESC = new org.apache.thrift.protocol.TField("wphoneIdentifier", org.apache.thrift.protocol.TType.STRUCT, (short)31);
  private static final org.apache.thrift.protocol.TField USER_ACTION_DEF_FIELD_DESC = new org.apache.thrift.protocol.TField("userActionDef", org.apache.thrift.protocol.TType.I32, (short)32);
  private static final org.apache.thrift.protocol.TField USER_ACTION_REQ_FIELD_DESC = new org.apache.thrift.protocol.TField("userActionReq", org.apache.thrift.protocol.TType.I32, (short)33);
  private static final org.apache.thrift.protocol.TField SHORT_DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("shortDesc", org.apache.thrift.protocol.TType.STRING, (short)34);
  private static final org.apache.thrift.protocol.TField KEY_ENCODED_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("keyEncodedId", org.apache.thrift.protocol.TType.I32, (short)35);
  private static final org.apache.thrift.protocol.TField PUBLISHER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("publisherId", org.apache.thrift.protocol.TType.I32, (short)36);
  private static final org.apache.thrift.protocol.TField APPLE_STORE_SECRET_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("appleStoreSecretKey", org.apache.thrift.protocol.TType.STRING, (short)37);
  private static final org.apache.thrift.protocol.TField GOOGLE_WALLET_SECRET_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("googleWalletSecretKey", org.apache.thrift.protocol.TType.STRING, (short)38);
  private static final org.apache.thrift.protocol.TField MS_WALLET_SECRET_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("msWalletSecretKey", org.apache.thrift.protocol.TType.STRING, (short)39);

  /**
   * Maps a protocol's scheme class to the factory that read and write use. It holds only the two
   * entries added in the static block, so a protocol reporting any other scheme class gets null
   * here, and read or write then fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a new scheme object on every getScheme call, so separate reads and
    // writes through these entries share no scheme state.
    schemes.put(StandardScheme.class, new TAppInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TAppInfoTupleSchemeFactory());
  }

  /**
   * A reference-typed field such as this one has no bit in __isset_bitfield: null means absent.
   * Assigning null directly is the same as calling unsetName.
   */
  public String name; // optional
  public String desc; // optional
  public String company; // optional
  /**
   * A primitive field such as ownerId defaults to 0 and cannot be null, so its presence lives in
   * __isset_bitfield at __OWNERID_ISSET_ID. Assigning the field directly leaves that bit as it
   * was.
   */
  public int ownerId; // optional
  public String oauthSecretKey; // optional
  public String oauthCbUrl; // optional
  public int status; // optional
  public int userConfirm; // optional
  public int userPermDef; // optional
  public int userPermReq; // optional
  public int cliConnectorPerm; // optional
  /**
   * Declared short to match the I16 wire type, so callers passing an int need an explicit cast.
   */
  public short logoVersion; // optional
  public long timeCreated; // optional
  public long timeUpdated; // optional
  public int zaloPageId; // optional
  public String homeUrl; // optional
  public int appType; // optional
  public int paymentSecureMethod; // optional
  public String paymentSecretKey; // optional
  public String paymentCbUrl; // optional
  public String logoUrl; // optional
  /**
   * Defaults to false, so an absent notify and one set to false look the same here; only the
   * presence bit (__NOTIFY_ISSET_ID) tells them apart.
   */
  public boolean notify; // optional
  public int paymentStatus; // optional
  public String paymentPrivKey; // optional
  /**
   * Element order is kept on the wire and matters to equals. An element that is null makes either
   * writer throw NullPointerException when it unboxes that element to int.
   */
  public List<Integer> whiteList; // optional
  /**
   * Nested structs are held by reference. Setters store the caller's object, while the copy
   * constructor and both readers create new instances.
   */
  public TIosIdentifier iosIdentifier; // optional
  public TAndroidIdentifier androidIdentifier; // optional
  public boolean searchable; // optional
  public boolean browsable; // optional
  public boolean askPermission; // optional
  public TWPhoneIdentifier wphoneIdentifier; // optional
  public int userActionDef; // optional
  public int userActionReq; // optional
  public String shortDesc; // optional
  public int keyEncodedId; // optional
  public int publisherId; // optional
  public String appleStoreSecretKey; // optional
  public String googleWalletSecretKey; // optional
  public String msWalletSecretKey; // optional

  // isset id assignments
  private static final int __OWNERID_ISSET_ID = 0;
  /**
   * Bit positions go only to the 21 primitive fields, in id order, so they differ from both thrift
   * ids and tuple-scheme bit positions. For example, status has thrift id 7, isset bit 1 and tuple
   * bit 6.
   */
  private static final int __STATUS_ISSET_ID = 1;
  private static final int __USERCONFIRM_ISSET_ID = 2;
  private static final int __USERPERMDEF_ISSET_ID = 3;
  private static final int __USERPERMREQ_ISSET_ID = 4;
  private static final int __CLICONNECTORPERM_ISSET_ID = 5;
  private static final int __LOGOVERSION_ISSET_ID = 6;
  private static final int __TIMECREATED_ISSET_ID = 7;
  private static final int __TIMEUPDATED_ISSET_ID = 8;
  private static final int __ZALOPAGEID_ISSET_ID = 9;
  private static final int __APPTYPE_ISSET_ID = 10;
  private static final int __PAYMENTSECUREMETHOD_ISSET_ID = 11;
  private static final int __NOTIFY_ISSET_ID = 12;
  private static final int __PAYMENTSTATUS_ISSET_ID = 13;
  private static final int __SEARCHABLE_ISSET_ID = 14;
  private static final int __BROWSABLE_ISSET_ID = 15;
  private static final int __ASKPERMISSION_ISSET_ID = 16;
  private static final int __USERACTIONDEF_ISSET_ID = 17;
  private static final int __USERACTIONREQ_ISSET_ID = 18;
  private static final int __KEYENCODEDID_ISSET_ID = 19;
  /**
   * publisherId takes bit 20, the highest one used, so 11 of the int's 32 bits stay free.
   */
  private static final int __PUBLISHERID_ISSET_ID = 20;
  /**
   * One bit per primitive field, changed through EncodingUtils by the setXIsSet and unsetX
   * methods; 0 means no primitive is present. For example, on a fresh object setOwnerId(5) then
   * setStatus(0) leaves the value 0b11 = 3. status then counts as present even though its value
   * equals the default.
   */
  private int __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.NAME,_Fields.DESC,_Fields.COMPANY,_Fields.OWNER_ID,_Fields.OAUTH_SECRET_KEY,_Fields.OAUTH_CB_URL,_Fields.STATUS,_Fields.USER_CONFIRM,_Fields.USER_PERM_DEF,_Fields.USER_PERM_REQ,_Fields.CLI_CONNECTOR_PERM,_Fields.LOGO_VERSION,_Fields.TIME_CREATED,_Fields.TIME_UPDATED,_Fields.ZALO_PAGE_ID,_Fields.HOME_URL,_Fields.APP_TYPE,_Fields.PAYMENT_SECURE_METHOD,_Fields.PAYMENT_SECRET_KEY,_Fields.PAYMENT_CB_URL,_Fields.LOGO_URL,_Fields.NOTIFY,_Fields.PAYMENT_STATUS,_Fields.PAYMENT_PRIV_KEY,_Fields.WHITE_LIST,_Fields.IOS_IDENTIFIER,_Fields.ANDROID_IDENTIFIER,_Fields.SEARCHABLE,_Fields.BROWSABLE,_Fields.ASK_PERMISSION,_Fields.WPHONE_IDENTIFIER,_Fields.USER_ACTION_DEF,_Fields.USER_ACTION_REQ,_Fields.SHORT_DESC,_Fields.KEY_ENCODED_ID,_Fields.PUBLISHER_ID,_Fields.APPLE_STORE_SECRET_KEY,_Fields.GOOGLE_WALLET_SECRET_KEY,_Fields.MS_WALLET_SECRET_KEY};

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries its thrift id and the field name used on the wire and in metaDataMap.
     * The ids run 1 to 39 without gaps in declaration order, so every constant's ordinal equals
     * its id minus one.
     */
    NAME((short)1, "name"),
    DESC((short)2, "desc"),
    COMPANY((short)3, "company"),
    OWNER_ID((short)4, "ownerId"),
    OAUTH_SECRET_KEY((short)5, "oauthSecretKey"),
    OAUTH_CB_URL((short)6, "oauthCbUrl"),
    STATUS((short)7, "status"),
    USER_CONFIRM((short)8, "userConfirm"),
    USER_PERM_DEF((short)9, "userPermDef"),
    USER_PERM_REQ((short)10, "userPermReq"),
    CLI_CONNECTOR_PERM((short)11, "cliConnectorPerm"),
    LOGO_VERSION((short)12, "logoVersion"),
    TIME_CREATED((short)13, "timeCreated"),
    TIME_UPDATED((short)14, "timeUpdated"),
    ZALO_PAGE_ID((short)15, "zaloPageId"),
    HOME_URL((short)16, "homeUrl"),
    APP_TYPE((short)17, "appType"),
    PAYMENT_SECURE_METHOD((short)18, "paymentSecureMethod"),
    PAYMENT_SECRET_KEY((short)19, "paymentSecretKey"),
    PAYMENT_CB_URL((short)20, "paymentCbUrl"),
    LOGO_URL((short)21, "logoUrl"),
    NOTIFY((short)22, "notify"),
    PAYMENT_STATUS((short)23, "paymentStatus"),
    PAYMENT_PRIV_KEY((short)24, "paymentPrivKey"),
    WHITE_LIST((short)25, "whiteList"),
    IOS_IDENTIFIER((short)26, "iosIdentifier"),
    ANDROID_IDENTIFIER((short)27, "androidIdentifier"),
    SEARCHABLE((short)28, "searchable"),
    BROWSABLE((short)29, "browsable"),
    ASK_PERMISSION((short)30, "askPermission"),
    WPHONE_IDENTIFIER((short)31, "wphoneIdentifier"),
    USER_ACTION_DEF((short)32, "userActionDef"),
    USER_ACTION_REQ((short)33, "userActionReq"),
    SHORT_DESC((short)34, "shortDesc"),
    KEY_ENCODED_ID((short)35, "keyEncodedId"),
    PUBLISHER_ID((short)36, "publisherId"),
    APPLE_STORE_SECRET_KEY((short)37, "appleStoreSecretKey"),
    GOOGLE_WALLET_SECRET_KEY((short)38, "googleWalletSecretKey"),
    MS_WALLET_SECRET_KEY((short)39, "msWalletSecretKey");

    /**
     * Filled once in the static block with the 39 camelCase wire names. findByName("ownerId")
     * finds OWNER_ID, while findByName("OWNER_ID") returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs during enum class initialisation, after every constant has been constructed, so each
      // getFieldName call here returns a name that is already assigned.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps the id with a switch rather than a map lookup. Any id outside 1 to 39, including 0
      // and negatives, reaches default and yields null. The standard reader does not call this; it
      // switches on the id itself.
      switch(fieldId) {
        case 1: // NAME
          return NAME;
        case 2: // DESC
          return DESC;
        case 3: // COMPANY
          return COMPANY;
        case 4: // OWNER_ID
          return OWNER_ID;
        case 5: // OAUTH_SECRET_KEY
          return OAUTH_SECRET_KEY;
        case 6: // OAUTH_CB_URL
          return OAUTH_CB_URL;
        case 7: // STATUS
          return STATUS;
        case 8: // USER_CONFIRM
          return USER_CONFIRM;
        case 9: // USER_PERM_DEF
          return USER_PERM_DEF;
        case 10: // USER_PERM_REQ
          return USER_PERM_REQ;
        case 11: // CLI_CONNECTOR_PERM
          return CLI_CONNECTOR_PERM;
        case 12: // LOGO_VERSION
          return LOGO_VERSION;
        case 13: // TIME_CREATED
          return TIME_CREATED;
        case 14: // TIME_UPDATED
          return TIME_UPDATED;
        case 15: // ZALO_PAGE_ID
          return ZALO_PAGE_ID;
        case 16: // HOME_URL
          return HOME_URL;
        case 17: // APP_TYPE
          return APP_TYPE;
        case 18: // PAYMENT_SECURE_METHOD
          return PAYMENT_SECURE_METHOD;
        case 19: // PAYMENT_SECRET_KEY
          return PAYMENT_SECRET_KEY;
        case 20: // PAYMENT_CB_URL
          return PAYMENT_CB_URL;
        case 21: // LOGO_URL
          return LOGO_URL;
        case 22: // NOTIFY
          return NOTIFY;
        case 23: // PAYMENT_STATUS
          return PAYMENT_STATUS;
        case 24: // PAYMENT_PRIV_KEY
          return PAYMENT_PRIV_KEY;
        case 25: // WHITE_LIST
          return WHITE_LIST;
        case 26: // IOS_IDENTIFIER
          return IOS_IDENTIFIER;
        case 27: // ANDROID_IDENTIFIER
          return ANDROID_IDENTIFIER;
        case 28: // SEARCHABLE
          return SEARCHABLE;
        case 29: // BROWSABLE
          return BROWSABLE;
        case 30: // ASK_PERMISSION
          return ASK_PERMISSION;
        case 31: // WPHONE_IDENTIFIER
          return WPHONE_IDENTIFIER;
        case 32: // USER_ACTION_DEF
          return USER_ACTION_DEF;
        case 33: // USER_ACTION_REQ
          return USER_ACTION_REQ;
        case 34: // SHORT_DESC
          return SHORT_DESC;
        case 35: // KEY_ENCODED_ID
          return KEY_ENCODED_ID;
        case 36: // PUBLISHER_ID
          return PUBLISHER_ID;
        case 37: // APPLE_STORE_SECRET_KEY
          return APPLE_STORE_SECRET_KEY;
        case 38: // GOOGLE_WALLET_SECRET_KEY
          return GOOGLE_WALLET_SECRET_KEY;
        case 39: // MS_WALLET_SECRET_KEY
          return MS_WALLET_SECRET_KEY;
        default:
          // Unknown ids give null instead of an exception, so callers such as fieldForId must
          // check the result.
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId and turns the null result into IllegalArgumentException; id 40, for
      // example, gives the message "Field 40 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive HashMap lookup on the wire name. An unknown name, or null (which HashMap
      // accepts as a key), returns null.
      return byName.get(name);
    }

    /**
     * _thriftId and _fieldName are fixed at construction and are the only state a constant holds.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Invoked once per constant with the id and wire name listed in the declaration above.
     */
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
   * Read-only description of every field keyed by _Fields. It records that each of the 39 is
   * OPTIONAL and gives its value type, including the list's element type and the nested struct
   * classes.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in ordinal order, which here is thrift-id order, so iterating
    // metaDataMap visits fields from 1 to 39.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NAME, new org.apache.thrift.meta_data.FieldMetaData("name", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DESC, new org.apache.thrift.meta_data.FieldMetaData("desc", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.COMPANY, new org.apache.thrift.meta_data.FieldMetaData("company", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // ownerId is recorded as I32 together with the typedef name ZOUserID. The readers and writers
    // in this class still move it as a plain I32.
    tmpMap.put(_Fields.OWNER_ID, new org.apache.thrift.meta_data.FieldMetaData("ownerId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32 , "ZOUserID")));
    tmpMap.put(_Fields.OAUTH_SECRET_KEY, new org.apache.thrift.meta_data.FieldMetaData("oauthSecretKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.OAUTH_CB_URL, new org.apache.thrift.meta_data.FieldMetaData("oauthCbUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.USER_CONFIRM, new org.apache.thrift.meta_data.FieldMetaData("userConfirm", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.USER_PERM_DEF, new org.apache.thrift.meta_data.FieldMetaData("userPermDef", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.USER_PERM_REQ, new org.apache.thrift.meta_data.FieldMetaData("userPermReq", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CLI_CONNECTOR_PERM, new org.apache.thrift.meta_data.FieldMetaData("cliConnectorPerm", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.LOGO_VERSION, new org.apache.thrift.meta_data.FieldMetaData("logoVersion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(_Fields.TIME_CREATED, new org.apache.thrift.meta_data.FieldMetaData("timeCreated", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.TIME_UPDATED, new org.apache.thrift.meta_data.FieldMetaData("timeUpdated", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    // zaloPageId carries the same ZOUserID typedef name as ownerId, again with I32 as its wire
    // type.
    tmpMap.put(_Fields.ZALO_PAGE_ID, new org.apache.thrift.meta_data.FieldMetaData("zaloPageId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32 , "ZOUserID")));
    tmpMap.put(_Fields.HOME_URL, new org.apache.thrift.meta_data.FieldMetaData("homeUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.APP_TYPE, new org.apache.thrift.meta_data.FieldMetaData("appType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PAYMENT_SECURE_METHOD, new org.apache.thrift.meta_data.FieldMetaData("paymentSecureMethod", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PAYMENT_SECRET_KEY, new org.apache.thrift.meta_data.FieldMetaData("paymentSecretKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAYMENT_CB_URL, new org.apache.thrift.meta_data.FieldMetaData("paymentCbUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LOGO_URL, new org.apache.thrift.meta_data.FieldMetaData("logoUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.NOTIFY, new org.apache.thrift.meta_data.FieldMetaData("notify", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.PAYMENT_STATUS, new org.apache.thrift.meta_data.FieldMetaData("paymentStatus", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PAYMENT_PRIV_KEY, new org.apache.thrift.meta_data.FieldMetaData("paymentPrivKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // List metadata nests a value descriptor for the element type, here I32, inside the LIST
    // descriptor.
    tmpMap.put(_Fields.WHITE_LIST, new org.apache.thrift.meta_data.FieldMetaData("whiteList", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32))));
    // Struct metadata names the nested class, so generic metadata consumers can reach
    // TIosIdentifier's own field map.
    tmpMap.put(_Fields.IOS_IDENTIFIER, new org.apache.thrift.meta_data.FieldMetaData("iosIdentifier", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TIosIdentifier.class)));
    tmpMap.put(_Fields.ANDROID_IDENTIFIER, new org.apache.thrift.meta_data.FieldMetaData("androidIdentifier", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TAndroidIdentifier.class)));
    tmpMap.put(_Fields.SEARCHABLE, new org.apache.thrift.meta_data.FieldMetaData("searchable", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.BROWSABLE, new org.apache.thrift.meta_data.FieldMetaData("browsable", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.ASK_PERMISSION, new org.apache.thrift.meta_data.FieldMetaData("askPermission", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(_Fields.WPHONE_IDENTIFIER, new org.apache.thrift.meta_data.FieldMetaData("wphoneIdentifier", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TWPhoneIdentifier.class)));
    tmpMap.put(_Fields.USER_ACTION_DEF, new org.apache.thrift.meta_data.FieldMetaData("userActionDef", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.USER_ACTION_REQ, new org.apache.thrift.meta_data.FieldMetaData("userActionReq", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SHORT_DESC, new org.apache.thrift.meta_data.FieldMetaData("shortDesc", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.KEY_ENCODED_ID, new org.apache.thrift.meta_data.FieldMetaData("keyEncodedId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.PUBLISHER_ID, new org.apache.thrift.meta_data.FieldMetaData("publisherId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.APPLE_STORE_SECRET_KEY, new org.apache.thrift.meta_data.FieldMetaData("appleStoreSecretKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.GOOGLE_WALLET_SECRET_KEY, new org.apache.thrift.meta_data.FieldMetaData("googleWalletSecretKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MS_WALLET_SECRET_KEY, new org.apache.thrift.meta_data.FieldMetaData("msWalletSecretKey", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped as unmodifiable, so a put on metaDataMap throws UnsupportedOperationException; the
    // EnumMap behind it is not reachable from outside.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under TAppInfo.class in the library's global registry, so code holding
    // only the class can look up its field metadata.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TAppInfo.class, metaDataMap);
  }

  /**
   * Leaves every field absent: references null and the bitfield 0.
   */
  public TAppInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TAppInfo(TAppInfo other) {
    // Copying the whole bitfield first carries over the presence of all 21 primitive fields at
    // once. The primitive assignments below can therefore copy values unconditionally; a primitive
    // that was unset in other is copied but stays unset here.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetName()) {
      // Strings are immutable, so sharing other's reference is enough; the isSet check just skips
      // absent fields, which are already null in a new object.
      this.name = other.name;
    }
    if (other.isSetDesc()) {
      this.desc = other.desc;
    }
    if (other.isSetCompany()) {
      this.company = other.company;
    }
    // Copied whether or not other has it set; presence came over with the bitfield, so an unset
    // ownerId stays unset here with the same stored value.
    this.ownerId = other.ownerId;
    if (other.isSetOauthSecretKey()) {
      this.oauthSecretKey = other.oauthSecretKey;
    }
    if (other.isSetOauthCbUrl()) {
      this.oauthCbUrl = other.oauthCbUrl;
    }
    // status through cliConnectorPerm, logoVersion, both times and zaloPageId are plain value
    // copies; their bits came over with the bitfield.
    this.status = other.status;
    this.userConfirm = other.userConfirm;
    this.userPermDef = other.userPermDef;
    this.userPermReq = other.userPermReq;
    this.cliConnectorPerm = other.cliConnectorPerm;
    this.logoVersion = other.logoVersion;
    this.timeCreated = other.timeCreated;
    this.timeUpdated = other.timeUpdated;
    this.zaloPageId = other.zaloPageId;
    if (other.isSetHomeUrl()) {
      this.homeUrl = other.homeUrl;
    }
    this.appType = other.appType;
    this.paymentSecureMethod = other.paymentSecureMethod;
    if (other.isSetPaymentSecretKey()) {
      this.paymentSecretKey = other.paymentSecretKey;
    }
    if (other.isSetPaymentCbUrl()) {
      this.paymentCbUrl = other.paymentCbUrl;
    }
    if (other.isSetLogoUrl()) {
      this.logoUrl = other.logoUrl;
    }
    this.notify = other.notify;
    this.paymentStatus = other.paymentStatus;
    if (other.isSetPaymentPrivKey()) {
      this.paymentPrivKey = other.paymentPrivKey;
    }
    // whiteList gets a fresh ArrayList, so adding to or removing from the copy leaves other's list
    // alone. The Integer elements are shared, which Integer's immutability makes harmless.
    if (other.isSetWhiteList()) {
      // Built with the default capacity and filled in other's order, so the copy equals the
      // original under List.equals.
      List<Integer> __this__whiteList = new ArrayList<Integer>();
      for (Integer other_element : other.whiteList) {
        __this__whiteList.add(other_element);
      }
      this.whiteList = __this__whiteList;
    }
    if (other.isSetIosIdentifier()) {
      // Each nested identifier is rebuilt through its own copy constructor instead of sharing
      // other's object, so later changes to the copy's nested struct do not reach other.
      this.iosIdentifier = new TIosIdentifier(other.iosIdentifier);
    }
    if (other.isSetAndroidIdentifier()) {
      this.androidIdentifier = new TAndroidIdentifier(other.androidIdentifier);
    }
    this.searchable = other.searchable;
    this.browsable = other.browsable;
    this.askPermission = other.askPermission;
    // Same rebuilding for wphoneIdentifier; an absent one stays null in the copy.
    if (other.isSetWphoneIdentifier()) {
      this.wphoneIdentifier = new TWPhoneIdentifier(other.wphoneIdentifier);
    }
    this.userActionDef = other.userActionDef;
    this.userActionReq = other.userActionReq;
    if (other.isSetShortDesc()) {
      this.shortDesc = other.shortDesc;
    }
    this.keyEncodedId = other.keyEncodedId;
    this.publisherId = other.publisherId;
    if (other.isSetAppleStoreSecretKey()) {
      this.appleStoreSecretKey = other.appleStoreSecretKey;
    }
    if (other.isSetGoogleWalletSecretKey()) {
      this.googleWalletSecretKey = other.googleWalletSecretKey;
    }
    if (other.isSetMsWalletSecretKey()) {
      this.msWalletSecretKey = other.msWalletSecretKey;
    }
  }

  /**
   * Returns a new instance built by the copy constructor above, so nested structs and the list are
   * fresh objects while strings are shared.
   */
  public TAppInfo deepCopy() {
    return new TAppInfo(this);
  }

  /**
   * Resets to the state the no-arg constructor gives: references become null, and each primitive
   * has its bit cleared and its value zeroed. Call it before reusing an instance for read, because
   * neither reader clears fields that are missing from the input.
   */
  @Override
  public void clear() {
    this.name = null;
    this.desc = null;
    this.company = null;
    // Both steps are needed for each primitive. Zeroing alone would leave the field counted as
    // present with value 0, and clearing the bit alone would leave the old value visible through
    // the getter.
    setOwnerIdIsSet(false);
    this.ownerId = 0;
    this.oauthSecretKey = null;
    this.oauthCbUrl = null;
    setStatusIsSet(false);
    this.status = 0;
    setUserConfirmIsSet(false);
    this.userConfirm = 0;
    setUserPermDefIsSet(false);
    this.userPermDef = 0;
    setUserPermReqIsSet(false);
    this.userPermReq = 0;
    setCliConnectorPermIsSet(false);
    this.cliConnectorPerm = 0;
    setLogoVersionIsSet(false);
    this.logoVersion = 0;
    setTimeCreatedIsSet(false);
    this.timeCreated = 0;
    setTimeUpdatedIsSet(false);
    this.timeUpdated = 0;
    setZaloPageIdIsSet(false);
    this.zaloPageId = 0;
    this.homeUrl = null;
    setAppTypeIsSet(false);
    this.appType = 0;
    setPaymentSecureMethodIsSet(false);
    this.paymentSecureMethod = 0;
    this.paymentSecretKey = null;
    this.paymentCbUrl = null;
    this.logoUrl = null;
    setNotifyIsSet(false);
    this.notify = false;
    setPaymentStatusIsSet(false);
    this.paymentStatus = 0;
    this.paymentPrivKey = null;
    // Setting whiteList and the nested structs to null is enough to make them absent; no bit
    // exists for them.
    this.whiteList = null;
    this.iosIdentifier = null;
    this.androidIdentifier = null;
    setSearchableIsSet(false);
    this.searchable = false;
    setBrowsableIsSet(false);
    this.browsable = false;
    setAskPermissionIsSet(false);
    this.askPermission = false;
    this.wphoneIdentifier = null;
    setUserActionDefIsSet(false);
    this.userActionDef = 0;
    setUserActionReqIsSet(false);
    this.userActionReq = 0;
    this.shortDesc = null;
    setKeyEncodedIdIsSet(false);
    this.keyEncodedId = 0;
    setPublisherIdIsSet(false);
    this.publisherId = 0;
    this.appleStoreSecretKey = null;
    this.googleWalletSecretKey = null;
    this.msWalletSecretKey = null;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Passing null here unsets the field, because a reference field is present exactly when it is
   * non-null. Returns this so setter calls can be chained.
   */
  public TAppInfo setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * Equivalent to setName(null) or setNameIsSet(false).
   */
  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    // Presence for reference fields is simply non-null, so an empty string still counts as set and
    // is written.
    return this.name != null;
  }

  /**
   * Only false has an effect: it nulls the field. true cannot supply a value, so when the readers
   * call it right after assigning a string it changes nothing.
   */
  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getDesc() {
    return this.desc;
  }

  public TAppInfo setDesc(String desc) {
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

  public String getCompany() {
    return this.company;
  }

  public TAppInfo setCompany(String company) {
    this.company = company;
    return this;
  }

  public void unsetCompany() {
    this.company = null;
  }

  /** Returns true if field company is set (has been assigned a value) and false otherwise */
  public boolean isSetCompany() {
    return this.company != null;
  }

  public void setCompanyIsSet(boolean value) {
    if (!value) {
      this.company = null;
    }
  }

  /**
   * 
   * @see ZOUserID
   */
  public int getOwnerId() {
    // Returns 0 both for a stored zero and for an unset field. After unsetOwnerId it still returns
    // the last stored value, because unsetting clears only the bit; use isSetOwnerId to tell these
    // cases apart.
    return this.ownerId;
  }

  /**
   * 
   * @see ZOUserID
   */
  public TAppInfo setOwnerId(int ownerId) {
    // Stores the value and then sets bit 0, so even setOwnerId(0) makes the field present and it
    // will be written.
    this.ownerId = ownerId;
    setOwnerIdIsSet(true);
    return this;
  }

  public void unsetOwnerId() {
    // Clears only bit 0 and leaves ownerId's number in place; equals, compareTo, toString and the
    // writers then ignore that number.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OWNERID_ISSET_ID);
  }

  /** Returns true if field ownerId is set (has been assigned a value) and false otherwise */
  public boolean isSetOwnerId() {
    // Tests bit __OWNERID_ISSET_ID of __isset_bitfield; with a bitfield of 3, for example, this
    // returns true.
    return EncodingUtils.testBit(__isset_bitfield, __OWNERID_ISSET_ID);
  }

  public void setOwnerIdIsSet(boolean value) {
    // Unlike the reference-field variants, true here does mark the field present, with whatever
    // value it currently holds. The readers rely on this after assigning struct.ownerId directly.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OWNERID_ISSET_ID, value);
  }

  public String getOauthSecretKey() {
    return this.oauthSecretKey;
  }

  public TAppInfo setOauthSecretKey(String oauthSecretKey) {
    this.oauthSecretKey = oauthSecretKey;
    return this;
  }

  public void unsetOauthSecretKey() {
    this.oauthSecretKey = null;
  }

  /** Returns true if field oauthSecretKey is set (has been assigned a value) and false otherwise */
  public boolean isSetOauthSecretKey() {
    return this.oauthSecretKey != null;
  }

  public void setOauthSecretKeyIsSet(boolean value) {
    if (!value) {
      this.oauthSecretKey = null;
    }
  }

  public String getOauthCbUrl() {
    return this.oauthCbUrl;
  }

  public TAppInfo setOauthCbUrl(String oauthCbUrl) {
    this.oauthCbUrl = oauthCbUrl;
    return this;
  }

  public void unsetOauthCbUrl() {
    this.oauthCbUrl = null;
  }

  /** Returns true if field oauthCbUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetOauthCbUrl() {
    return this.oauthCbUrl != null;
  }

  public void setOauthCbUrlIsSet(boolean value) {
    if (!value) {
      this.oauthCbUrl = null;
    }
  }

  /**
   * Like every primitive getter, returns the stored number even when isSetStatus is false.
   */
  public int getStatus() {
    return this.status;
  }

  /**
   * From a fresh object, setStatus(3) takes the bitfield from 0 to 2 (bit 1) and leaves ownerId's
   * bit 0 untouched.
   */
  public TAppInfo setStatus(int status) {
    this.status = status;
    setStatusIsSet(true);
    return this;
  }

  public void unsetStatus() {
    // Clearing bit 1 turns a bitfield of 3 into 1, leaving ownerId present.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    // Checks bit 1 only; the stored status number plays no part.
    return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
  }

  public void setStatusIsSet(boolean value) {
    // Both setStatus and the readers go through here, so this is the one place status's bit
    // changes to true.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
  }

  public int getUserConfirm() {
    return this.userConfirm;
  }

  /**
   * Sets bit 2, adding 4 to the bitfield; the stored int is kept as given, with no range check.
   */
  public TAppInfo setUserConfirm(int userConfirm) {
    this.userConfirm = userConfirm;
    setUserConfirmIsSet(true);
    return this;
  }

  public void unsetUserConfirm() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERCONFIRM_ISSET_ID);
  }

  /** Returns true if field userConfirm is set (has been assigned a value) and false otherwise */
  public boolean isSetUserConfirm() {
    return EncodingUtils.testBit(__isset_bitfield, __USERCONFIRM_ISSET_ID);
  }

  public void setUserConfirmIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERCONFIRM_ISSET_ID, value);
  }

  public int getUserPermDef() {
    return this.userPermDef;
  }

  /**
   * userPermDef uses bit 3 (value 8); like the other int fields it accepts any int, including
   * negatives.
   */
  public TAppInfo setUserPermDef(int userPermDef) {
    this.userPermDef = userPermDef;
    setUserPermDefIsSet(true);
    return this;
  }

  public void unsetUserPermDef() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERPERMDEF_ISSET_ID);
  }

  /** Returns true if field userPermDef is set (has been assigned a value) and false otherwise */
  public boolean isSetUserPermDef() {
    return EncodingUtils.testBit(__isset_bitfield, __USERPERMDEF_ISSET_ID);
  }

  public void setUserPermDefIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERPERMDEF_ISSET_ID, value);
  }

  public int getUserPermReq() {
    return this.userPermReq;
  }

  /**
   * userPermReq uses bit 4 (value 16).
   */
  public TAppInfo setUserPermReq(int userPermReq) {
    this.userPermReq = userPermReq;
    setUserPermReqIsSet(true);
    return this;
  }

  public void unsetUserPermReq() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERPERMREQ_ISSET_ID);
  }

  /** Returns true if field userPermReq is set (has been assigned a value) and false otherwise */
  public boolean isSetUserPermReq() {
    return EncodingUtils.testBit(__isset_bitfield, __USERPERMREQ_ISSET_ID);
  }

  public void setUserPermReqIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERPERMREQ_ISSET_ID, value);
  }

  public int getCliConnectorPerm() {
    return this.cliConnectorPerm;
  }

  /**
   * cliConnectorPerm uses bit 5 (value 32).
   */
  public TAppInfo setCliConnectorPerm(int cliConnectorPerm) {
    this.cliConnectorPerm = cliConnectorPerm;
    setCliConnectorPermIsSet(true);
    return this;
  }

  public void unsetCliConnectorPerm() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLICONNECTORPERM_ISSET_ID);
  }

  /** Returns true if field cliConnectorPerm is set (has been assigned a value) and false otherwise */
  public boolean isSetCliConnectorPerm() {
    return EncodingUtils.testBit(__isset_bitfield, __CLICONNECTORPERM_ISSET_ID);
  }

  public void setCliConnectorPermIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLICONNECTORPERM_ISSET_ID, value);
  }

  /**
   * A stored short; the wire form is I16, so the full range -32768 to 32767 round-trips unchanged.
   */
  public short getLogoVersion() {
    return this.logoVersion;
  }

  /**
   * Takes a short, so an int argument needs a cast. setFieldValue expects a Short for this field,
   * and an Integer there fails with ClassCastException.
   */
  public TAppInfo setLogoVersion(short logoVersion) {
    this.logoVersion = logoVersion;
    setLogoVersionIsSet(true);
    return this;
  }

  public void unsetLogoVersion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOGOVERSION_ISSET_ID);
  }

  /** Returns true if field logoVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetLogoVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __LOGOVERSION_ISSET_ID);
  }

  public void setLogoVersionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOGOVERSION_ISSET_ID, value);
  }

  /**
   * 64-bit value; the shown code puts no unit or range on it.
   */
  public long getTimeCreated() {
    return this.timeCreated;
  }

  /**
   * Sets bit 7 (value 128). setFieldValue needs a Long for this field, so a boxed Integer such as
   * 5 fails the cast to Long.
   */
  public TAppInfo setTimeCreated(long timeCreated) {
    this.timeCreated = timeCreated;
    setTimeCreatedIsSet(true);
    return this;
  }

  public void unsetTimeCreated() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
  }

  /** Returns true if field timeCreated is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeCreated() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
  }

  public void setTimeCreatedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMECREATED_ISSET_ID, value);
  }

  public long getTimeUpdated() {
    return this.timeUpdated;
  }

  /**
   * timeUpdated uses bit 8 (value 256); setting it does not change timeCreated.
   */
  public TAppInfo setTimeUpdated(long timeUpdated) {
    this.timeUpdated = timeUpdated;
    setTimeUpdatedIsSet(true);
    return this;
  }

  public void unsetTimeUpdated() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
  }

  /** Returns true if field timeUpdated is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeUpdated() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
  }

  public void setTimeUpdatedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID, value);
  }

  /**
   * 
   * @see ZOUserID
   */
  public int getZaloPageId() {
    // Returns the stored int whatever the presence bit says, like every primitive getter.
    return this.zaloPageId;
  }

  /**
   * 
   * @see ZOUserID
   */
  public TAppInfo setZaloPageId(int zaloPageId) {
    // zaloPageId uses bit 9 (value 512).
    this.zaloPageId = zaloPageId;
    setZaloPageIdIsSet(true);
    return this;
  }

  public void unsetZaloPageId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ZALOPAGEID_ISSET_ID);
  }

  /** Returns true if field zaloPageId is set (has been assigned a value) and false otherwise */
  public boolean isSetZaloPageId() {
    return EncodingUtils.testBit(__isset_bitfield, __ZALOPAGEID_ISSET_ID);
  }

  public void setZaloPageIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ZALOPAGEID_ISSET_ID, value);
  }

  public String getHomeUrl() {
    return this.homeUrl;
  }

  /**
   * Reference field: a null argument makes homeUrl absent, and any non-null string, empty
   * included, makes it present.
   */
  public TAppInfo setHomeUrl(String homeUrl) {
    this.homeUrl = homeUrl;
    return this;
  }

  public void unsetHomeUrl() {
    this.homeUrl = null;
  }

  /** Returns true if field homeUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeUrl() {
    return this.homeUrl != null;
  }

  public void setHomeUrlIsSet(boolean value) {
    if (!value) {
      this.homeUrl = null;
    }
  }

  /**
   * Returns the stored int; the code attaches no set of allowed values.
   */
  public int getAppType() {
    return this.appType;
  }

  /**
   * appType uses bit 10 (value 1024).
   */
  public TAppInfo setAppType(int appType) {
    this.appType = appType;
    setAppTypeIsSet(true);
    return this;
  }

  public void unsetAppType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPTYPE_ISSET_ID);
  }

  /** Returns true if field appType is set (has been assigned a value) and false otherwise */
  public boolean isSetAppType() {
    return EncodingUtils.testBit(__isset_bitfield, __APPTYPE_ISSET_ID);
  }

  public void setAppTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPTYPE_ISSET_ID, value);
  }

  public int getPaymentSecureMethod() {
    return this.paymentSecureMethod;
  }

  /**
   * paymentSecureMethod uses bit 11 (value 2048).
   */
  public TAppInfo setPaymentSecureMethod(int paymentSecureMethod) {
    this.paymentSecureMethod = paymentSecureMethod;
    setPaymentSecureMethodIsSet(true);
    return this;
  }

  public void unsetPaymentSecureMethod() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYMENTSECUREMETHOD_ISSET_ID);
  }

  /** Returns true if field paymentSecureMethod is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentSecureMethod() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYMENTSECUREMETHOD_ISSET_ID);
  }

  public void setPaymentSecureMethodIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYMENTSECUREMETHOD_ISSET_ID, value);
  }

  public String getPaymentSecretKey() {
    return this.paymentSecretKey;
  }

  public TAppInfo setPaymentSecretKey(String paymentSecretKey) {
    this.paymentSecretKey = paymentSecretKey;
    return this;
  }

  public void unsetPaymentSecretKey() {
    this.paymentSecretKey = null;
  }

  /** Returns true if field paymentSecretKey is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentSecretKey() {
    // Presence is non-null only; none of the string fields has a bit in __isset_bitfield.
    return this.paymentSecretKey != null;
  }

  public void setPaymentSecretKeyIsSet(boolean value) {
    if (!value) {
      this.paymentSecretKey = null;
    }
  }

  public String getPaymentCbUrl() {
    return this.paymentCbUrl;
  }

  public TAppInfo setPaymentCbUrl(String paymentCbUrl) {
    this.paymentCbUrl = paymentCbUrl;
    return this;
  }

  public void unsetPaymentCbUrl() {
    this.paymentCbUrl = null;
  }

  /** Returns true if field paymentCbUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentCbUrl() {
    return this.paymentCbUrl != null;
  }

  public void setPaymentCbUrlIsSet(boolean value) {
    if (!value) {
      this.paymentCbUrl = null;
    }
  }

  public String getLogoUrl() {
    return this.logoUrl;
  }

  public TAppInfo setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
    return this;
  }

  public void unsetLogoUrl() {
    this.logoUrl = null;
  }

  /** Returns true if field logoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetLogoUrl() {
    return this.logoUrl != null;
  }

  public void setLogoUrlIsSet(boolean value) {
    if (!value) {
      this.logoUrl = null;
    }
  }

  /**
   * Boolean getter named isNotify. It returns false both when unset and when set to false, so only
   * isSetNotify tells them apart.
   */
  public boolean isNotify() {
    return this.notify;
  }

  /**
   * setNotify(false) still marks the field present, so false is then written and compared as a
   * real value.
   */
  public TAppInfo setNotify(boolean notify) {
    this.notify = notify;
    setNotifyIsSet(true);
    return this;
  }

  public void unsetNotify() {
    // Clears bit 12 only; the stored boolean stays, and isNotify keeps returning it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NOTIFY_ISSET_ID);
  }

  /** Returns true if field notify is set (has been assigned a value) and false otherwise */
  public boolean isSetNotify() {
    return EncodingUtils.testBit(__isset_bitfield, __NOTIFY_ISSET_ID);
  }

  public void setNotifyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NOTIFY_ISSET_ID, value);
  }

  /**
   * Returns the stored int even if the field is unset.
   */
  public int getPaymentStatus() {
    return this.paymentStatus;
  }

  /**
   * paymentStatus uses bit 13 (value 8192).
   */
  public TAppInfo setPaymentStatus(int paymentStatus) {
    this.paymentStatus = paymentStatus;
    setPaymentStatusIsSet(true);
    return this;
  }

  public void unsetPaymentStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYMENTSTATUS_ISSET_ID);
  }

  /** Returns true if field paymentStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentStatus() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYMENTSTATUS_ISSET_ID);
  }

  public void setPaymentStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYMENTSTATUS_ISSET_ID, value);
  }

  public String getPaymentPrivKey() {
    return this.paymentPrivKey;
  }

  public TAppInfo setPaymentPrivKey(String paymentPrivKey) {
    this.paymentPrivKey = paymentPrivKey;
    return this;
  }

  public void unsetPaymentPrivKey() {
    this.paymentPrivKey = null;
  }

  /** Returns true if field paymentPrivKey is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentPrivKey() {
    return this.paymentPrivKey != null;
  }

  public void setPaymentPrivKeyIsSet(boolean value) {
    if (!value) {
      this.paymentPrivKey = null;
    }
  }

  /**
   * Treats an absent list as empty and returns 0 rather than throwing; a present but empty list
   * also returns 0, so use isSetWhiteList to tell them apart.
   */
  public int getWhiteListSize() {
    return (this.whiteList == null) ? 0 : this.whiteList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is absent, so callers must check before
   * iterating.
   */
  public java.util.Iterator<Integer> getWhiteListIterator() {
    return (this.whiteList == null) ? null : this.whiteList.iterator();
  }

  /**
   * Creates the list on first use, which also makes the field present. On a fresh object,
   * addToWhiteList(7) gives the one-element list [7] and isSetWhiteList becomes true.
   */
  public void addToWhiteList(int elem) {
    if (this.whiteList == null) {
      this.whiteList = new ArrayList<Integer>();
    }
    // The int is boxed on add; duplicates are kept, since the field is a List.
    this.whiteList.add(elem);
  }

  /**
   * Returns the live list itself, so changes through the result change this struct.
   */
  public List<Integer> getWhiteList() {
    return this.whiteList;
  }

  /**
   * Stores the caller's list reference as it is, so later changes the caller makes show through
   * here. Passing null makes the field absent.
   */
  public TAppInfo setWhiteList(List<Integer> whiteList) {
    this.whiteList = whiteList;
    return this;
  }

  public void unsetWhiteList() {
    this.whiteList = null;
  }

  /** Returns true if field whiteList is set (has been assigned a value) and false otherwise */
  public boolean isSetWhiteList() {
    // An empty but non-null list counts as present and is written with a zero count.
    return this.whiteList != null;
  }

  public void setWhiteListIsSet(boolean value) {
    if (!value) {
      this.whiteList = null;
    }
  }

  /**
   * Returns the live nested object, so changes to it change this struct.
   */
  public TIosIdentifier getIosIdentifier() {
    return this.iosIdentifier;
  }

  /**
   * Stores the given reference without copying; it is checked only when validate runs, which the
   * standard scheme does on write and read.
   */
  public TAppInfo setIosIdentifier(TIosIdentifier iosIdentifier) {
    this.iosIdentifier = iosIdentifier;
    return this;
  }

  public void unsetIosIdentifier() {
    this.iosIdentifier = null;
  }

  /** Returns true if field iosIdentifier is set (has been assigned a value) and false otherwise */
  public boolean isSetIosIdentifier() {
    return this.iosIdentifier != null;
  }

  public void setIosIdentifierIsSet(boolean value) {
    if (!value) {
      this.iosIdentifier = null;
    }
  }

  public TAndroidIdentifier getAndroidIdentifier() {
    return this.androidIdentifier;
  }

  public TAppInfo setAndroidIdentifier(TAndroidIdentifier androidIdentifier) {
    this.androidIdentifier = androidIdentifier;
    return this;
  }

  public void unsetAndroidIdentifier() {
    this.androidIdentifier = null;
  }

  /** Returns true if field androidIdentifier is set (has been assigned a value) and false otherwise */
  public boolean isSetAndroidIdentifier() {
    return this.androidIdentifier != null;
  }

  public void setAndroidIdentifierIsSet(boolean value) {
    if (!value) {
      this.androidIdentifier = null;
    }
  }

  /**
   * Returns false for an unset field as well as a stored false; isSetSearchable separates the two.
   */
  public boolean isSearchable() {
    return this.searchable;
  }

  /**
   * searchable uses bit 14 (value 16384); setSearchable(false) still marks it present.
   */
  public TAppInfo setSearchable(boolean searchable) {
    this.searchable = searchable;
    setSearchableIsSet(true);
    return this;
  }

  public void unsetSearchable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SEARCHABLE_ISSET_ID);
  }

  /** Returns true if field searchable is set (has been assigned a value) and false otherwise */
  public boolean isSetSearchable() {
    return EncodingUtils.testBit(__isset_bitfield, __SEARCHABLE_ISSET_ID);
  }

  public void setSearchableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEARCHABLE_ISSET_ID, value);
  }

  /**
   * Same pattern as isSearchable, with presence held at bit 15.
   */
  public boolean isBrowsable() {
    return this.browsable;
  }

  /**
   * browsable uses bit 15 (value 32768).
   */
  public TAppInfo setBrowsable(boolean browsable) {
    this.browsable = browsable;
    setBrowsableIsSet(true);
    return this;
  }

  public void unsetBrowsable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BROWSABLE_ISSET_ID);
  }

  /** Returns true if field browsable is set (has been assigned a value) and false otherwise */
  public boolean isSetBrowsable() {
    return EncodingUtils.testBit(__isset_bitfield, __BROWSABLE_ISSET_ID);
  }

  public void setBrowsableIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BROWSABLE_ISSET_ID, value);
  }

  /**
   * Returns the stored boolean even after unsetAskPermission.
   */
  public boolean isAskPermission() {
    return this.askPermission;
  }

  /**
   * askPermission uses bit 16 (value 65536).
   */
  public TAppInfo setAskPermission(boolean askPermission) {
    this.askPermission = askPermission;
    setAskPermissionIsSet(true);
    return this;
  }

  public void unsetAskPermission() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ASKPERMISSION_ISSET_ID);
  }

  /** Returns true if field askPermission is set (has been assigned a value) and false otherwise */
  public boolean isSetAskPermission() {
    return EncodingUtils.testBit(__isset_bitfield, __ASKPERMISSION_ISSET_ID);
  }

  public void setAskPermissionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ASKPERMISSION_ISSET_ID, value);
  }

  /**
   * Returns the live nested object, or null when absent.
   */
  public TWPhoneIdentifier getWphoneIdentifier() {
    return this.wphoneIdentifier;
  }

  /**
   * Like the other nested setters, stores the reference and relies on null for absence.
   */
  public TAppInfo setWphoneIdentifier(TWPhoneIdentifier wphoneIdentifier) {
    this.wphoneIdentifier = wphoneIdentifier;
    return this;
  }

  public void unsetWphoneIdentifier() {
    this.wphoneIdentifier = null;
  }

  /** Returns true if field wphoneIdentifier is set (has been assigned a value) and false otherwise */
  public boolean isSetWphoneIdentifier() {
    return this.wphoneIdentifier != null;
  }

  public void setWphoneIdentifierIsSet(boolean value) {
    if (!value) {
      this.wphoneIdentifier = null;
    }
  }

  public int getUserActionDef() {
    return this.userActionDef;
  }

  /**
   * userActionDef uses bit 17 (value 131072).
   */
  public TAppInfo setUserActionDef(int userActionDef) {
    this.userActionDef = userActionDef;
    setUserActionDefIsSet(true);
    return this;
  }

  public void unsetUserActionDef() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERACTIONDEF_ISSET_ID);
  }

  /** Returns true if field userActionDef is set (has been assigned a value) and false otherwise */
  public boolean isSetUserActionDef() {
    return EncodingUtils.testBit(__isset_bitfield, __USERACTIONDEF_ISSET_ID);
  }

  public void setUserActionDefIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERACTIONDEF_ISSET_ID, value);
  }

  public int getUserActionReq() {
    return this.userActionReq;
  }

  /**
   * userActionReq uses bit 18 (value 262144).
   */
  public TAppInfo setUserActionReq(int userActionReq) {
    this.userActionReq = userActionReq;
    setUserActionReqIsSet(true);
    return this;
  }

  public void unsetUserActionReq() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERACTIONREQ_ISSET_ID);
  }

  /** Returns true if field userActionReq is set (has been assigned a value) and false otherwise */
  public boolean isSetUserActionReq() {
    return EncodingUtils.testBit(__isset_bitfield, __USERACTIONREQ_ISSET_ID);
  }

  public void setUserActionReqIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERACTIONREQ_ISSET_ID, value);
  }

  public String getShortDesc() {
    return this.shortDesc;
  }

  public TAppInfo setShortDesc(String shortDesc) {
    this.shortDesc = shortDesc;
    return this;
  }

  public void unsetShortDesc() {
    this.shortDesc = null;
  }

  /** Returns true if field shortDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetShortDesc() {
    return this.shortDesc != null;
  }

  public void setShortDescIsSet(boolean value) {
    if (!value) {
      this.shortDesc = null;
    }
  }

  /**
   * Returns the stored int; the code gives keyEncodedId no further meaning.
   */
  public int getKeyEncodedId() {
    return this.keyEncodedId;
  }

  /**
   * keyEncodedId uses bit 19 (value 524288).
   */
  public TAppInfo setKeyEncodedId(int keyEncodedId) {
    this.keyEncodedId = keyEncodedId;
    setKeyEncodedIdIsSet(true);
    return this;
  }

  public void unsetKeyEncodedId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __KEYENCODEDID_ISSET_ID);
  }

  /** Returns true if field keyEncodedId is set (has been assigned a value) and false otherwise */
  public boolean isSetKeyEncodedId() {
    return EncodingUtils.testBit(__isset_bitfield, __KEYENCODEDID_ISSET_ID);
  }

  public void setKeyEncodedIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __KEYENCODEDID_ISSET_ID, value);
  }

  public int getPublisherId() {
    return this.publisherId;
  }

  /**
   * publisherId uses bit 20 (value 1048576), the last primitive bit.
   */
  public TAppInfo setPublisherId(int publisherId) {
    this.publisherId = publisherId;
    setPublisherIdIsSet(true);
    return this;
  }

  public void unsetPublisherId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PUBLISHERID_ISSET_ID);
  }

  /** Returns true if field publisherId is set (has been assigned a value) and false otherwise */
  public boolean isSetPublisherId() {
    return EncodingUtils.testBit(__isset_bitfield, __PUBLISHERID_ISSET_ID);
  }

  public void setPublisherIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PUBLISHERID_ISSET_ID, value);
  }

  public String getAppleStoreSecretKey() {
    return this.appleStoreSecretKey;
  }

  /**
   * The three trailing string fields (ids 37 to 39) follow the usual reference pattern: set by a
   * non-null value, unset by null.
   */
  public TAppInfo setAppleStoreSecretKey(String appleStoreSecretKey) {
    this.appleStoreSecretKey = appleStoreSecretKey;
    return this;
  }

  public void unsetAppleStoreSecretKey() {
    this.appleStoreSecretKey = null;
  }

  /** Returns true if field appleStoreSecretKey is set (has been assigned a value) and false otherwise */
  public boolean isSetAppleStoreSecretKey() {
    return this.appleStoreSecretKey != null;
  }

  public void setAppleStoreSecretKeyIsSet(boolean value) {
    if (!value) {
      this.appleStoreSecretKey = null;
    }
  }

  public String getGoogleWalletSecretKey() {
    return this.googleWalletSecretKey;
  }

  public TAppInfo setGoogleWalletSecretKey(String googleWalletSecretKey) {
    this.googleWalletSecretKey = googleWalletSecretKey;
    return this;
  }

  public void unsetGoogleWalletSecretKey() {
    this.googleWalletSecretKey = null;
  }

  /** Returns true if field googleWalletSecretKey is set (has been assigned a value) and false otherwise */
  public boolean isSetGoogleWalletSecretKey() {
    return this.googleWalletSecretKey != null;
  }

  public void setGoogleWalletSecretKeyIsSet(boolean value) {
    if (!value) {
      this.googleWalletSecretKey = null;
    }
  }

  public String getMsWalletSecretKey() {
    return this.msWalletSecretKey;
  }

  public TAppInfo setMsWalletSecretKey(String msWalletSecretKey) {
    this.msWalletSecretKey = msWalletSecretKey;
    return this;
  }

  public void unsetMsWalletSecretKey() {
    this.msWalletSecretKey = null;
  }

  /** Returns true if field msWalletSecretKey is set (has been assigned a value) and false otherwise */
  public boolean isSetMsWalletSecretKey() {
    return this.msWalletSecretKey != null;
  }

  public void setMsWalletSecretKeyIsSet(boolean value) {
    if (!value) {
      this.msWalletSecretKey = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; anything else is cast to the
   * field's boxed type and passed to the typed setter, which also marks a primitive present. A
   * value of the wrong type throws ClassCastException, and a null field throws
   * NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    // For string fields the cast to String happens only after the null check, so a null value
    // never reaches setName.
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case DESC:
      if (value == null) {
        unsetDesc();
      } else {
        setDesc((String)value);
      }
      break;

    case COMPANY:
      if (value == null) {
        unsetCompany();
      } else {
        setCompany((String)value);
      }
      break;

    // The null check comes first because unboxing a null Integer in setOwnerId((Integer)value)
    // would throw NullPointerException.
    case OWNER_ID:
      if (value == null) {
        unsetOwnerId();
      } else {
        setOwnerId((Integer)value);
      }
      break;

    case OAUTH_SECRET_KEY:
      if (value == null) {
        unsetOauthSecretKey();
      } else {
        setOauthSecretKey((String)value);
      }
      break;

    case OAUTH_CB_URL:
      if (value == null) {
        unsetOauthCbUrl();
      } else {
        setOauthCbUrl((String)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((Integer)value);
      }
      break;

    case USER_CONFIRM:
      if (value == null) {
        unsetUserConfirm();
      } else {
        setUserConfirm((Integer)value);
      }
      break;

    case USER_PERM_DEF:
      if (value == null) {
        unsetUserPermDef();
      } else {
        setUserPermDef((Integer)value);
      }
      break;

    case USER_PERM_REQ:
      if (value == null) {
        unsetUserPermReq();
      } else {
        setUserPermReq((Integer)value);
      }
      break;

    case CLI_CONNECTOR_PERM:
      if (value == null) {
        unsetCliConnectorPerm();
      } else {
        setCliConnectorPerm((Integer)value);
      }
      break;

    // Expects a Short. An Integer such as 3 fails the cast, because Java does not narrow boxed
    // types.
    case LOGO_VERSION:
      if (value == null) {
        unsetLogoVersion();
      } else {
        setLogoVersion((Short)value);
      }
      break;

    // Expects a Long; the same applies to TIME_UPDATED below.
    case TIME_CREATED:
      if (value == null) {
        unsetTimeCreated();
      } else {
        setTimeCreated((Long)value);
      }
      break;

    case TIME_UPDATED:
      if (value == null) {
        unsetTimeUpdated();
      } else {
        setTimeUpdated((Long)value);
      }
      break;

    case ZALO_PAGE_ID:
      if (value == null) {
        unsetZaloPageId();
      } else {
        setZaloPageId((Integer)value);
      }
      break;

    case HOME_URL:
      if (value == null) {
        unsetHomeUrl();
      } else {
        setHomeUrl((String)value);
      }
      break;

    case APP_TYPE:
      if (value == null) {
        unsetAppType();
      } else {
        setAppType((Integer)value);
      }
      break;

    case PAYMENT_SECURE_METHOD:
      if (value == null) {
        unsetPaymentSecureMethod();
      } else {
        setPaymentSecureMethod((Integer)value);
      }
      break;

    case PAYMENT_SECRET_KEY:
      if (value == null) {
        unsetPaymentSecretKey();
      } else {
        setPaymentSecretKey((String)value);
      }
      break;

    case PAYMENT_CB_URL:
      if (value == null) {
        unsetPaymentCbUrl();
      } else {
        setPaymentCbUrl((String)value);
      }
      break;

    case LOGO_URL:
      if (value == null) {
        unsetLogoUrl();
      } else {
        setLogoUrl((String)value);
      }
      break;

    // Expects a Boolean; a null value unsets notify instead of storing false.
    case NOTIFY:
      if (value == null) {
        unsetNotify();
      } else {
        setNotify((Boolean)value);
      }
      break;

    case PAYMENT_STATUS:
      if (value == null) {
        unsetPaymentStatus();
      } else {
        setPaymentStatus((Integer)value);
      }
      break;

    case PAYMENT_PRIV_KEY:
      if (value == null) {
        unsetPaymentPrivKey();
      } else {
        setPaymentPrivKey((String)value);
      }
      break;

    // Replaces the whole list; to append, use addToWhiteList instead.
    case WHITE_LIST:
      if (value == null) {
        unsetWhiteList();
      } else {
        // The cast to List<Integer> is unchecked, so the element type is not verified here. A list
        // holding non-Integer items is accepted and fails with ClassCastException only when a
        // writer unboxes its elements.
        setWhiteList((List<Integer>)value);
      }
      break;

    // The nested-struct cases store the caller's object as it is, through the plain setter.
    case IOS_IDENTIFIER:
      if (value == null) {
        unsetIosIdentifier();
      } else {
        setIosIdentifier((TIosIdentifier)value);
      }
      break;

    case ANDROID_IDENTIFIER:
      if (value == null) {
        unsetAndroidIdentifier();
      } else {
        setAndroidIdentifier((TAndroidIdentifier)value);
      }
      break;

    case SEARCHABLE:
      if (value == null) {
        unsetSearchable();
      } else {
        setSearchable((Boolean)value);
      }
      break;

    case BROWSABLE:
      if (value == null) {
        unsetBrowsable();
      } else {
        setBrowsable((Boolean)value);
      }
      break;

    case ASK_PERMISSION:
      if (value == null) {
        unsetAskPermission();
      } else {
        setAskPermission((Boolean)value);
      }
      break;

    case WPHONE_IDENTIFIER:
      if (value == null) {
        unsetWphoneIdentifier();
      } else {
        setWphoneIdentifier((TWPhoneIdentifier)value);
      }
      break;

    case USER_ACTION_DEF:
      if (value == null) {
        unsetUserActionDef();
      } else {
        setUserActionDef((Integer)value);
      }
      break;

    case USER_ACTION_REQ:
      if (value == null) {
        unsetUserActionReq();
      } else {
        setUserActionReq((Integer)value);
      }
      break;

    case SHORT_DESC:
      if (value == null) {
        unsetShortDesc();
      } else {
        setShortDesc((String)value);
      }
      break;

    case KEY_ENCODED_ID:
      if (value == null) {
        unsetKeyEncodedId();
      } else {
        setKeyEncodedId((Integer)value);
      }
      break;

    case PUBLISHER_ID:
      if (value == null) {
        unsetPublisherId();
      } else {
        setPublisherId((Integer)value);
      }
      break;

    case APPLE_STORE_SECRET_KEY:
      if (value == null) {
        unsetAppleStoreSecretKey();
      } else {
        setAppleStoreSecretKey((String)value);
      }
      break;

    case GOOGLE_WALLET_SECRET_KEY:
      if (value == null) {
        unsetGoogleWalletSecretKey();
      } else {
        setGoogleWalletSecretKey((String)value);
      }
      break;

    case MS_WALLET_SECRET_KEY:
      if (value == null) {
        unsetMsWalletSecretKey();
      } else {
        setMsWalletSecretKey((String)value);
      }
      break;

    }
  }

  /**
   * Returns the current value boxed, whether or not the field is set. An unset string gives null,
   * but an unset int gives Integer 0 and an unset boolean gives FALSE, so callers should pair this
   * with isSet.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NAME:
      return getName();

    case DESC:
      return getDesc();

    case COMPANY:
      return getCompany();

    // Boxes through Integer.valueOf, which returns cached instances for small values.
    case OWNER_ID:
      return Integer.valueOf(getOwnerId());

    case OAUTH_SECRET_KEY:
      return getOauthSecretKey();

    case OAUTH_CB_URL:
      return getOauthCbUrl();

    case STATUS:
      return Integer.valueOf(getStatus());

    case USER_CONFIRM:
      return Integer.valueOf(getUserConfirm());

    case USER_PERM_DEF:
      return Integer.valueOf(getUserPermDef());

    case USER_PERM_REQ:
      return Integer.valueOf(getUserPermReq());

    case CLI_CONNECTOR_PERM:
      return Integer.valueOf(getCliConnectorPerm());

    // Boxes the short with Short.valueOf, so callers receive a Short, matching what setFieldValue
    // expects for this field.
    case LOGO_VERSION:
      return Short.valueOf(getLogoVersion());

    case TIME_CREATED:
      return Long.valueOf(getTimeCreated());

    case TIME_UPDATED:
      return Long.valueOf(getTimeUpdated());

    case ZALO_PAGE_ID:
      return Integer.valueOf(getZaloPageId());

    case HOME_URL:
      return getHomeUrl();

    case APP_TYPE:
      return Integer.valueOf(getAppType());

    case PAYMENT_SECURE_METHOD:
      return Integer.valueOf(getPaymentSecureMethod());

    case PAYMENT_SECRET_KEY:
      return getPaymentSecretKey();

    case PAYMENT_CB_URL:
      return getPaymentCbUrl();

    case LOGO_URL:
      return getLogoUrl();

    // Boolean.valueOf returns one of the two shared Boolean constants.
    case NOTIFY:
      return Boolean.valueOf(isNotify());

    case PAYMENT_STATUS:
      return Integer.valueOf(getPaymentStatus());

    case PAYMENT_PRIV_KEY:
      return getPaymentPrivKey();

    // Returns the live list, not a copy, as getWhiteList does.
    case WHITE_LIST:
      return getWhiteList();

    case IOS_IDENTIFIER:
      return getIosIdentifier();

    case ANDROID_IDENTIFIER:
      return getAndroidIdentifier();

    case SEARCHABLE:
      return Boolean.valueOf(isSearchable());

    case BROWSABLE:
      return Boolean.valueOf(isBrowsable());

    case ASK_PERMISSION:
      return Boolean.valueOf(isAskPermission());

    case WPHONE_IDENTIFIER:
      return getWphoneIdentifier();

    case USER_ACTION_DEF:
      return Integer.valueOf(getUserActionDef());

    case USER_ACTION_REQ:
      return Integer.valueOf(getUserActionReq());

    case SHORT_DESC:
      return getShortDesc();

    case KEY_ENCODED_ID:
      return Integer.valueOf(getKeyEncodedId());

    case PUBLISHER_ID:
      return Integer.valueOf(getPublisherId());

    case APPLE_STORE_SECRET_KEY:
      return getAppleStoreSecretKey();

    case GOOGLE_WALLET_SECRET_KEY:
      return getGoogleWalletSecretKey();

    case MS_WALLET_SECRET_KEY:
      return getMsWalletSecretKey();

    }
    // Reached only if the field matches no case above; a null field has already thrown
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field gets IllegalArgumentException here, whereas getFieldValue and setFieldValue
    // fail with NullPointerException at their switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Each case forwards to the matching isSetX, so presence means non-null for references and a
    // set bit for primitives.
    switch (field) {
    case NAME:
      return isSetName();
    case DESC:
      return isSetDesc();
    case COMPANY:
      return isSetCompany();
    case OWNER_ID:
      return isSetOwnerId();
    case OAUTH_SECRET_KEY:
      return isSetOauthSecretKey();
    case OAUTH_CB_URL:
      return isSetOauthCbUrl();
    case STATUS:
      return isSetStatus();
    case USER_CONFIRM:
      return isSetUserConfirm();
    case USER_PERM_DEF:
      return isSetUserPermDef();
    case USER_PERM_REQ:
      return isSetUserPermReq();
    case CLI_CONNECTOR_PERM:
      return isSetCliConnectorPerm();
    case LOGO_VERSION:
      return isSetLogoVersion();
    case TIME_CREATED:
      return isSetTimeCreated();
    case TIME_UPDATED:
      return isSetTimeUpdated();
    case ZALO_PAGE_ID:
      return isSetZaloPageId();
    case HOME_URL:
      return isSetHomeUrl();
    case APP_TYPE:
      return isSetAppType();
    case PAYMENT_SECURE_METHOD:
      return isSetPaymentSecureMethod();
    case PAYMENT_SECRET_KEY:
      return isSetPaymentSecretKey();
    case PAYMENT_CB_URL:
      return isSetPaymentCbUrl();
    case LOGO_URL:
      return isSetLogoUrl();
    case NOTIFY:
      return isSetNotify();
    case PAYMENT_STATUS:
      return isSetPaymentStatus();
    case PAYMENT_PRIV_KEY:
      return isSetPaymentPrivKey();
    case WHITE_LIST:
      return isSetWhiteList();
    case IOS_IDENTIFIER:
      return isSetIosIdentifier();
    case ANDROID_IDENTIFIER:
      return isSetAndroidIdentifier();
    case SEARCHABLE:
      return isSetSearchable();
    case BROWSABLE:
      return isSetBrowsable();
    case ASK_PERMISSION:
      return isSetAskPermission();
    case WPHONE_IDENTIFIER:
      return isSetWphoneIdentifier();
    case USER_ACTION_DEF:
      return isSetUserActionDef();
    case USER_ACTION_REQ:
      return isSetUserActionReq();
    case SHORT_DESC:
      return isSetShortDesc();
    case KEY_ENCODED_ID:
      return isSetKeyEncodedId();
    case PUBLISHER_ID:
      return isSetPublisherId();
    case APPLE_STORE_SECRET_KEY:
      return isSetAppleStoreSecretKey();
    case GOOGLE_WALLET_SECRET_KEY:
      return isSetGoogleWalletSecretKey();
    case MS_WALLET_SECRET_KEY:
      return isSetMsWalletSecretKey();
    }
    // Reached only if the switch matches none of the 39 constants.
    throw new IllegalStateException();
  }

  /**
   * Accepts any object, but only another TAppInfo (or subclass) can be equal; anything else,
   * including null, gives false.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TAppInfo)
      return this.equals((TAppInfo)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference. Both absent
   * counts as equal, one present and one absent as unequal, and both present compares values. Two
   * objects that differ only in the stored value of an unset primitive are therefore equal.
   * Example: a after setStatus(0) and a fresh b are unequal, because only a has status present.
   */
  public boolean equals(TAppInfo that) {
    if (that == null)
      return false;

    // The leading true && leaves the result unchanged; the value is just isSetName().
    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    // Skips the field when neither side has it.
    if (this_present_name || that_present_name) {
      // Exactly one side has it, so the objects differ.
      if (!(this_present_name && that_present_name))
        return false;
      // Reached only when both names are non-null, so String.equals never has a null receiver
      // here.
      if (!this.name.equals(that.name))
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

    boolean this_present_company = true && this.isSetCompany();
    boolean that_present_company = true && that.isSetCompany();
    if (this_present_company || that_present_company) {
      if (!(this_present_company && that_present_company))
        return false;
      if (!this.company.equals(that.company))
        return false;
    }

    boolean this_present_ownerId = true && this.isSetOwnerId();
    boolean that_present_ownerId = true && that.isSetOwnerId();
    if (this_present_ownerId || that_present_ownerId) {
      if (!(this_present_ownerId && that_present_ownerId))
        return false;
      // Primitive values are compared with != only after both presence bits are confirmed set.
      if (this.ownerId != that.ownerId)
        return false;
    }

    boolean this_present_oauthSecretKey = true && this.isSetOauthSecretKey();
    boolean that_present_oauthSecretKey = true && that.isSetOauthSecretKey();
    if (this_present_oauthSecretKey || that_present_oauthSecretKey) {
      if (!(this_present_oauthSecretKey && that_present_oauthSecretKey))
        return false;
      if (!this.oauthSecretKey.equals(that.oauthSecretKey))
        return false;
    }

    boolean this_present_oauthCbUrl = true && this.isSetOauthCbUrl();
    boolean that_present_oauthCbUrl = true && that.isSetOauthCbUrl();
    if (this_present_oauthCbUrl || that_present_oauthCbUrl) {
      if (!(this_present_oauthCbUrl && that_present_oauthCbUrl))
        return false;
      if (!this.oauthCbUrl.equals(that.oauthCbUrl))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (this.status != that.status)
        return false;
    }

    boolean this_present_userConfirm = true && this.isSetUserConfirm();
    boolean that_present_userConfirm = true && that.isSetUserConfirm();
    if (this_present_userConfirm || that_present_userConfirm) {
      if (!(this_present_userConfirm && that_present_userConfirm))
        return false;
      if (this.userConfirm != that.userConfirm)
        return false;
    }

    boolean this_present_userPermDef = true && this.isSetUserPermDef();
    boolean that_present_userPermDef = true && that.isSetUserPermDef();
    if (this_present_userPermDef || that_present_userPermDef) {
      if (!(this_present_userPermDef && that_present_userPermDef))
        return false;
      if (this.userPermDef != that.userPermDef)
        return false;
    }

    boolean this_present_userPermReq = true && this.isSetUserPermReq();
    boolean that_present_userPermReq = true && that.isSetUserPermReq();
    if (this_present_userPermReq || that_present_userPermReq) {
      if (!(this_present_userPermReq && that_present_userPermReq))
        return false;
      if (this.userPermReq != that.userPermReq)
        return false;
    }

    boolean this_present_cliConnectorPerm = true && this.isSetCliConnectorPerm();
    boolean that_present_cliConnectorPerm = true && that.isSetCliConnectorPerm();
    if (this_present_cliConnectorPerm || that_present_cliConnectorPerm) {
      if (!(this_present_cliConnectorPerm && that_present_cliConnectorPerm))
        return false;
      if (this.cliConnectorPerm != that.cliConnectorPerm)
        return false;
    }

    boolean this_present_logoVersion = true && this.isSetLogoVersion();
    boolean that_present_logoVersion = true && that.isSetLogoVersion();
    if (this_present_logoVersion || that_present_logoVersion) {
      if (!(this_present_logoVersion && that_present_logoVersion))
        return false;
      // Short values compare by numeric value after promotion to int.
      if (this.logoVersion != that.logoVersion)
        return false;
    }

    boolean this_present_timeCreated = true && this.isSetTimeCreated();
    boolean that_present_timeCreated = true && that.isSetTimeCreated();
    if (this_present_timeCreated || that_present_timeCreated) {
      if (!(this_present_timeCreated && that_present_timeCreated))
        return false;
      if (this.timeCreated != that.timeCreated)
        return false;
    }

    boolean this_present_timeUpdated = true && this.isSetTimeUpdated();
    boolean that_present_timeUpdated = true && that.isSetTimeUpdated();
    if (this_present_timeUpdated || that_present_timeUpdated) {
      if (!(this_present_timeUpdated && that_present_timeUpdated))
        return false;
      if (this.timeUpdated != that.timeUpdated)
        return false;
    }

    boolean this_present_zaloPageId = true && this.isSetZaloPageId();
    boolean that_present_zaloPageId = true && that.isSetZaloPageId();
    if (this_present_zaloPageId || that_present_zaloPageId) {
      if (!(this_present_zaloPageId && that_present_zaloPageId))
        return false;
      if (this.zaloPageId != that.zaloPageId)
        return false;
    }

    boolean this_present_homeUrl = true && this.isSetHomeUrl();
    boolean that_present_homeUrl = true && that.isSetHomeUrl();
    if (this_present_homeUrl || that_present_homeUrl) {
      if (!(this_present_homeUrl && that_present_homeUrl))
        return false;
      if (!this.homeUrl.equals(that.homeUrl))
        return false;
    }

    boolean this_present_appType = true && this.isSetAppType();
    boolean that_present_appType = true && that.isSetAppType();
    if (this_present_appType || that_present_appType) {
      if (!(this_present_appType && that_present_appType))
        return false;
      if (this.appType != that.appType)
        return false;
    }

    boolean this_present_paymentSecureMethod = true && this.isSetPaymentSecureMethod();
    boolean that_present_paymentSecureMethod = true && that.isSetPaymentSecureMethod();
    if (this_present_paymentSecureMethod || that_present_paymentSecureMethod) {
      if (!(this_present_paymentSecureMethod && that_present_paymentSecureMethod))
        return false;
      if (this.paymentSecureMethod != that.paymentSecureMethod)
        return false;
    }

    boolean this_present_paymentSecretKey = true && this.isSetPaymentSecretKey();
    boolean that_present_paymentSecretKey = true && that.isSetPaymentSecretKey();
    if (this_present_paymentSecretKey || that_present_paymentSecretKey) {
      if (!(this_present_paymentSecretKey && that_present_paymentSecretKey))
        return false;
      if (!this.paymentSecretKey.equals(that.paymentSecretKey))
        return false;
    }

    boolean this_present_paymentCbUrl = true && this.isSetPaymentCbUrl();
    boolean that_present_paymentCbUrl = true && that.isSetPaymentCbUrl();
    if (this_present_paymentCbUrl || that_present_paymentCbUrl) {
      if (!(this_present_paymentCbUrl && that_present_paymentCbUrl))
        return false;
      if (!this.paymentCbUrl.equals(that.paymentCbUrl))
        return false;
    }

    boolean this_present_logoUrl = true && this.isSetLogoUrl();
    boolean that_present_logoUrl = true && that.isSetLogoUrl();
    if (this_present_logoUrl || that_present_logoUrl) {
      if (!(this_present_logoUrl && that_present_logoUrl))
        return false;
      if (!this.logoUrl.equals(that.logoUrl))
        return false;
    }

    boolean this_present_notify = true && this.isSetNotify();
    boolean that_present_notify = true && that.isSetNotify();
    if (this_present_notify || that_present_notify) {
      if (!(this_present_notify && that_present_notify))
        return false;
      // For booleans, set-to-false and set-to-true are unequal, but unset on both sides is equal
      // whatever the stored values.
      if (this.notify != that.notify)
        return false;
    }

    boolean this_present_paymentStatus = true && this.isSetPaymentStatus();
    boolean that_present_paymentStatus = true && that.isSetPaymentStatus();
    if (this_present_paymentStatus || that_present_paymentStatus) {
      if (!(this_present_paymentStatus && that_present_paymentStatus))
        return false;
      if (this.paymentStatus != that.paymentStatus)
        return false;
    }

    boolean this_present_paymentPrivKey = true && this.isSetPaymentPrivKey();
    boolean that_present_paymentPrivKey = true && that.isSetPaymentPrivKey();
    if (this_present_paymentPrivKey || that_present_paymentPrivKey) {
      if (!(this_present_paymentPrivKey && that_present_paymentPrivKey))
        return false;
      if (!this.paymentPrivKey.equals(that.paymentPrivKey))
        return false;
    }

    boolean this_present_whiteList = true && this.isSetWhiteList();
    boolean that_present_whiteList = true && that.isSetWhiteList();
    if (this_present_whiteList || that_present_whiteList) {
      if (!(this_present_whiteList && that_present_whiteList))
        return false;
      // List.equals is element-wise and order-sensitive, so [1, 2] and [2, 1] are unequal.
      if (!this.whiteList.equals(that.whiteList))
        return false;
    }

    boolean this_present_iosIdentifier = true && this.isSetIosIdentifier();
    boolean that_present_iosIdentifier = true && that.isSetIosIdentifier();
    if (this_present_iosIdentifier || that_present_iosIdentifier) {
      if (!(this_present_iosIdentifier && that_present_iosIdentifier))
        return false;
      // Nested structs are compared with their own equals.
      if (!this.iosIdentifier.equals(that.iosIdentifier))
        return false;
    }

    boolean this_present_androidIdentifier = true && this.isSetAndroidIdentifier();
    boolean that_present_androidIdentifier = true && that.isSetAndroidIdentifier();
    if (this_present_androidIdentifier || that_present_androidIdentifier) {
      if (!(this_present_androidIdentifier && that_present_androidIdentifier))
        return false;
      if (!this.androidIdentifier.equals(that.androidIdentifier))
        return false;
    }

    boolean this_present_searchable = true && this.isSetSearchable();
    boolean that_present_searchable = true && that.isSetSearchable();
    if (this_present_searchable || that_present_searchable) {
      if (!(this_present_searchable && that_present_searchable))
        return false;
      if (this.searchable != that.searchable)
        return false;
    }

    boolean this_present_browsable = true && this.isSetBrowsable();
    boolean that_present_browsable = true && that.isSetBrowsable();
    if (this_present_browsable || that_present_browsable) {
      if (!(this_present_browsable && that_present_browsable))
        return false;
      if (this.browsable != that.browsable)
        return false;
    }

    boolean this_present_askPermission = true && this.isSetAskPermission();
    boolean that_present_askPermission = true && that.isSetAskPermission();
    if (this_present_askPermission || that_present_askPermission) {
      if (!(this_present_askPermission && that_present_askPermission))
        return false;
      if (this.askPermission != that.askPermission)
        return false;
    }

    boolean this_present_wphoneIdentifier = true && this.isSetWphoneIdentifier();
    boolean that_present_wphoneIdentifier = true && that.isSetWphoneIdentifier();
    if (this_present_wphoneIdentifier || that_present_wphoneIdentifier) {
      if (!(this_present_wphoneIdentifier && that_present_wphoneIdentifier))
        return false;
      if (!this.wphoneIdentifier.equals(that.wphoneIdentifier))
        return false;
    }

    boolean this_present_userActionDef = true && this.isSetUserActionDef();
    boolean that_present_userActionDef = true && that.isSetUserActionDef();
    if (this_present_userActionDef || that_present_userActionDef) {
      if (!(this_present_userActionDef && that_present_userActionDef))
        return false;
      if (this.userActionDef != that.userActionDef)
        return false;
    }

    boolean this_present_userActionReq = true && this.isSetUserActionReq();
    boolean that_present_userActionReq = true && that.isSetUserActionReq();
    if (this_present_userActionReq || that_present_userActionReq) {
      if (!(this_present_userActionReq && that_present_userActionReq))
        return false;
      if (this.userActionReq != that.userActionReq)
        return false;
    }

    boolean this_present_shortDesc = true && this.isSetShortDesc();
    boolean that_present_shortDesc = true && that.isSetShortDesc();
    if (this_present_shortDesc || that_present_shortDesc) {
      if (!(this_present_shortDesc && that_present_shortDesc))
        return false;
      if (!this.shortDesc.equals(that.shortDesc))
        return false;
    }

    boolean this_present_keyEncodedId = true && this.isSetKeyEncodedId();
    boolean that_present_keyEncodedId = true && that.isSetKeyEncodedId();
    if (this_present_keyEncodedId || that_present_keyEncodedId) {
      if (!(this_present_keyEncodedId && that_present_keyEncodedId))
        return false;
      if (this.keyEncodedId != that.keyEncodedId)
        return false;
    }

    boolean this_present_publisherId = true && this.isSetPublisherId();
    boolean that_present_publisherId = true && that.isSetPublisherId();
    if (this_present_publisherId || that_present_publisherId) {
      if (!(this_present_publisherId && that_present_publisherId))
        return false;
      if (this.publisherId != that.publisherId)
        return false;
    }

    boolean this_present_appleStoreSecretKey = true && this.isSetAppleStoreSecretKey();
    boolean that_present_appleStoreSecretKey = true && that.isSetAppleStoreSecretKey();
    if (this_present_appleStoreSecretKey || that_present_appleStoreSecretKey) {
      if (!(this_present_appleStoreSecretKey && that_present_appleStoreSecretKey))
        return false;
      if (!this.appleStoreSecretKey.equals(that.appleStoreSecretKey))
        return false;
    }

    boolean this_present_googleWalletSecretKey = true && this.isSetGoogleWalletSecretKey();
    boolean that_present_googleWalletSecretKey = true && that.isSetGoogleWalletSecretKey();
    if (this_present_googleWalletSecretKey || that_present_googleWalletSecretKey) {
      if (!(this_present_googleWalletSecretKey && that_present_googleWalletSecretKey))
        return false;
      if (!this.googleWalletSecretKey.equals(that.googleWalletSecretKey))
        return false;
    }

    boolean this_present_msWalletSecretKey = true && this.isSetMsWalletSecretKey();
    boolean that_present_msWalletSecretKey = true && that.isSetMsWalletSecretKey();
    if (this_present_msWalletSecretKey || that_present_msWalletSecretKey) {
      if (!(this_present_msWalletSecretKey && that_present_msWalletSecretKey))
        return false;
      if (!this.msWalletSecretKey.equals(that.msWalletSecretKey))
        return false;
    }

    // Every field matched, both in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by fields in id order. For each field, presence is compared first, and an absent field
   * sorts before a present one because false sorts before true; values are compared only when both
   * are present. Example: if a has no name and b has one, a sorts first regardless of later
   * fields.
   */
  @Override
  public int compareTo(TAppInfo other) {
    // Objects of different classes are ordered by class name, so the field comparison below always
    // sees the same class on both sides. A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds the result of the latest comparison; the first nonzero value is returned at once.
    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an unset field sorts before a set one.
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both are present, since the presence check above already
    // returned for a mismatch.
    if (isSetName()) {
      // TBaseHelper.compareTo handles the String case; a negative result here decides the order
      // without looking at later fields.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesc()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.desc, other.desc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCompany()).compareTo(other.isSetCompany());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompany()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.company, other.company);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOwnerId()).compareTo(other.isSetOwnerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOwnerId()) {
      // The int overload compares numerically, so ownerId -1 sorts before 0.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ownerId, other.ownerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOauthSecretKey()).compareTo(other.isSetOauthSecretKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOauthSecretKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oauthSecretKey, other.oauthSecretKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOauthCbUrl()).compareTo(other.isSetOauthCbUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOauthCbUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oauthCbUrl, other.oauthCbUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserConfirm()).compareTo(other.isSetUserConfirm());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserConfirm()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userConfirm, other.userConfirm);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserPermDef()).compareTo(other.isSetUserPermDef());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserPermDef()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userPermDef, other.userPermDef);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserPermReq()).compareTo(other.isSetUserPermReq());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserPermReq()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userPermReq, other.userPermReq);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCliConnectorPerm()).compareTo(other.isSetCliConnectorPerm());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCliConnectorPerm()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cliConnectorPerm, other.cliConnectorPerm);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogoVersion()).compareTo(other.isSetLogoVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogoVersion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.logoVersion, other.logoVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeCreated()).compareTo(other.isSetTimeCreated());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeCreated()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeCreated, other.timeCreated);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeUpdated()).compareTo(other.isSetTimeUpdated());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeUpdated()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeUpdated, other.timeUpdated);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetZaloPageId()).compareTo(other.isSetZaloPageId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetZaloPageId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.zaloPageId, other.zaloPageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomeUrl()).compareTo(other.isSetHomeUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.homeUrl, other.homeUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppType()).compareTo(other.isSetAppType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appType, other.appType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentSecureMethod()).compareTo(other.isSetPaymentSecureMethod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentSecureMethod()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentSecureMethod, other.paymentSecureMethod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentSecretKey()).compareTo(other.isSetPaymentSecretKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentSecretKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentSecretKey, other.paymentSecretKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentCbUrl()).compareTo(other.isSetPaymentCbUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentCbUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentCbUrl, other.paymentCbUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogoUrl()).compareTo(other.isSetLogoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogoUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.logoUrl, other.logoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotify()).compareTo(other.isSetNotify());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotify()) {
      // The boolean overload orders false before true for the stored values.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.notify, other.notify);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentStatus()).compareTo(other.isSetPaymentStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentStatus, other.paymentStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentPrivKey()).compareTo(other.isSetPaymentPrivKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentPrivKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.paymentPrivKey, other.paymentPrivKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWhiteList()).compareTo(other.isSetWhiteList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhiteList()) {
      // The list is handed to TBaseHelper's list comparison rather than compared here.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.whiteList, other.whiteList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIosIdentifier()).compareTo(other.isSetIosIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIosIdentifier()) {
      // Nested structs are compared through TBaseHelper's generic Comparable path, which relies on
      // the nested classes' own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.iosIdentifier, other.iosIdentifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAndroidIdentifier()).compareTo(other.isSetAndroidIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAndroidIdentifier()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.androidIdentifier, other.androidIdentifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSearchable()).compareTo(other.isSetSearchable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSearchable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.searchable, other.searchable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBrowsable()).compareTo(other.isSetBrowsable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBrowsable()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.browsable, other.browsable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAskPermission()).compareTo(other.isSetAskPermission());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAskPermission()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.askPermission, other.askPermission);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWphoneIdentifier()).compareTo(other.isSetWphoneIdentifier());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWphoneIdentifier()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.wphoneIdentifier, other.wphoneIdentifier);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserActionDef()).compareTo(other.isSetUserActionDef());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserActionDef()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userActionDef, other.userActionDef);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserActionReq()).compareTo(other.isSetUserActionReq());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserActionReq()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userActionReq, other.userActionReq);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShortDesc()).compareTo(other.isSetShortDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShortDesc()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shortDesc, other.shortDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetKeyEncodedId()).compareTo(other.isSetKeyEncodedId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKeyEncodedId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.keyEncodedId, other.keyEncodedId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublisherId()).compareTo(other.isSetPublisherId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublisherId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.publisherId, other.publisherId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppleStoreSecretKey()).compareTo(other.isSetAppleStoreSecretKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppleStoreSecretKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appleStoreSecretKey, other.appleStoreSecretKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGoogleWalletSecretKey()).compareTo(other.isSetGoogleWalletSecretKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGoogleWalletSecretKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.googleWalletSecretKey, other.googleWalletSecretKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMsWalletSecretKey()).compareTo(other.isSetMsWalletSecretKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsWalletSecretKey()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.msWalletSecretKey, other.msWalletSecretKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matches in presence and, where present, in value.
    return 0;
  }

  /**
   * Returns null for an unknown id, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class; each call gets a fresh scheme object from the
   * factory. Fields missing from the input keep whatever values and presence this object already
   * had, because neither scheme clears first. Call clear() before reusing an instance.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // schemes.get returns null for an unregistered scheme class, which makes the getScheme call
    // throw NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The standard scheme validates nested structs before writing; the tuple scheme writes without
   * calling validate.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists only present fields, as name:value pairs joined by ", " in id order. With name "x" and
   * status 1 set, the result is TAppInfo(name:x, status:1). A struct with no field set gives
   * TAppInfo().
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TAppInfo(");
    // first stays true until some field has been printed, so the separator is left out before the
    // first printed field, whichever that is.
    boolean first = true;

    // The first field needs no separator check, since nothing can come before it.
    if (isSetName()) {
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetDesc()) {
      // From the second field on, a separator is added only if something has already been printed.
      if (!first) sb.append(", ");
      sb.append("desc:");
      if (this.desc == null) {
        sb.append("null");
      } else {
        sb.append(this.desc);
      }
      first = false;
    }
    if (isSetCompany()) {
      if (!first) sb.append(", ");
      sb.append("company:");
      if (this.company == null) {
        sb.append("null");
      } else {
        sb.append(this.company);
      }
      first = false;
    }
    if (isSetOwnerId()) {
      if (!first) sb.append(", ");
      sb.append("ownerId:");
      // Primitive values are appended directly; they are printed only when their bit is set, so
      // unset primitives never show as 0.
      sb.append(this.ownerId);
      first = false;
    }
    if (isSetOauthSecretKey()) {
      if (!first) sb.append(", ");
      sb.append("oauthSecretKey:");
      if (this.oauthSecretKey == null) {
        sb.append("null");
      } else {
        sb.append(this.oauthSecretKey);
      }
      first = false;
    }
    if (isSetOauthCbUrl()) {
      if (!first) sb.append(", ");
      sb.append("oauthCbUrl:");
      if (this.oauthCbUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.oauthCbUrl);
      }
      first = false;
    }
    if (isSetStatus()) {
      if (!first) sb.append(", ");
      sb.append("status:");
      sb.append(this.status);
      first = false;
    }
    if (isSetUserConfirm()) {
      if (!first) sb.append(", ");
      sb.append("userConfirm:");
      sb.append(this.userConfirm);
      first = false;
    }
    if (isSetUserPermDef()) {
      if (!first) sb.append(", ");
      sb.append("userPermDef:");
      sb.append(this.userPermDef);
      first = false;
    }
    if (isSetUserPermReq()) {
      if (!first) sb.append(", ");
      sb.append("userPermReq:");
      sb.append(this.userPermReq);
      first = false;
    }
    if (isSetCliConnectorPerm()) {
      if (!first) sb.append(", ");
      sb.append("cliConnectorPerm:");
      sb.append(this.cliConnectorPerm);
      first = false;
    }
    if (isSetLogoVersion()) {
      if (!first) sb.append(", ");
      sb.append("logoVersion:");
      sb.append(this.logoVersion);
      first = false;
    }
    if (isSetTimeCreated()) {
      if (!first) sb.append(", ");
      sb.append("timeCreated:");
      sb.append(this.timeCreated);
      first = false;
    }
    if (isSetTimeUpdated()) {
      if (!first) sb.append(", ");
      sb.append("timeUpdated:");
      sb.append(this.timeUpdated);
      first = false;
    }
    if (isSetZaloPageId()) {
      if (!first) sb.append(", ");
      sb.append("zaloPageId:");
      sb.append(this.zaloPageId);
      first = false;
    }
    if (isSetHomeUrl()) {
      if (!first) sb.append(", ");
      sb.append("homeUrl:");
      if (this.homeUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.homeUrl);
      }
      first = false;
    }
    if (isSetAppType()) {
      if (!first) sb.append(", ");
      sb.append("appType:");
      sb.append(this.appType);
      first = false;
    }
    if (isSetPaymentSecureMethod()) {
      if (!first) sb.append(", ");
      sb.append("paymentSecureMethod:");
      sb.append(this.paymentSecureMethod);
      first = false;
    }
    if (isSetPaymentSecretKey()) {
      if (!first) sb.append(", ");
      sb.append("paymentSecretKey:");
      if (this.paymentSecretKey == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentSecretKey);
      }
      first = false;
    }
    if (isSetPaymentCbUrl()) {
      if (!first) sb.append(", ");
      sb.append("paymentCbUrl:");
      if (this.paymentCbUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentCbUrl);
      }
      first = false;
    }
    if (isSetLogoUrl()) {
      if (!first) sb.append(", ");
      sb.append("logoUrl:");
      if (this.logoUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.logoUrl);
      }
      first = false;
    }
    if (isSetNotify()) {
      if (!first) sb.append(", ");
      sb.append("notify:");
      // Booleans print as true or false.
      sb.append(this.notify);
      first = false;
    }
    if (isSetPaymentStatus()) {
      if (!first) sb.append(", ");
      sb.append("paymentStatus:");
      sb.append(this.paymentStatus);
      first = false;
    }
    if (isSetPaymentPrivKey()) {
      if (!first) sb.append(", ");
      sb.append("paymentPrivKey:");
      if (this.paymentPrivKey == null) {
        sb.append("null");
      } else {
        sb.append(this.paymentPrivKey);
      }
      first = false;
    }
    if (isSetWhiteList()) {
      if (!first) sb.append(", ");
      sb.append("whiteList:");
      if (this.whiteList == null) {
        sb.append("null");
      } else {
        // The list prints through List.toString, for example [1, 2].
        sb.append(this.whiteList);
      }
      first = false;
    }
    if (isSetIosIdentifier()) {
      if (!first) sb.append(", ");
      sb.append("iosIdentifier:");
      if (this.iosIdentifier == null) {
        sb.append("null");
      } else {
        sb.append(this.iosIdentifier);
      }
      first = false;
    }
    if (isSetAndroidIdentifier()) {
      if (!first) sb.append(", ");
      sb.append("androidIdentifier:");
      if (this.androidIdentifier == null) {
        sb.append("null");
      } else {
        sb.append(this.androidIdentifier);
      }
      first = false;
    }
    if (isSetSearchable()) {
      if (!first) sb.append(", ");
      sb.append("searchable:");
      sb.append(this.searchable);
      first = false;
    }
    if (isSetBrowsable()) {
      if (!first) sb.append(", ");
      sb.append("browsable:");
      sb.append(this.browsable);
      first = false;
    }
    if (isSetAskPermission()) {
      if (!first) sb.append(", ");
      sb.append("askPermission:");
      sb.append(this.askPermission);
      first = false;
    }
    if (isSetWphoneIdentifier()) {
      if (!first) sb.append(", ");
      sb.append("wphoneIdentifier:");
      if (this.wphoneIdentifier == null) {
        sb.append("null");
      } else {
        sb.append(this.wphoneIdentifier);
      }
      first = false;
    }
    if (isSetUserActionDef()) {
      if (!first) sb.append(", ");
      sb.append("userActionDef:");
      sb.append(this.userActionDef);
      first = false;
    }
    if (isSetUserActionReq()) {
      if (!first) sb.append(", ");
      sb.append("userActionReq:");
      sb.append(this.userActionReq);
      first = false;
    }
    if (isSetShortDesc()) {
      if (!first) sb.append(", ");
      sb.append("shortDesc:");
      if (this.shortDesc == null) {
        sb.append("null");
      } else {
        sb.append(this.shortDesc);
      }
      first = false;
    }
    if (isSetKeyEncodedId()) {
      if (!first) sb.append(", ");
      sb.append("keyEncodedId:");
      sb.append(this.keyEncodedId);
      first = false;
    }
    if (isSetPublisherId()) {
      if (!first) sb.append(", ");
      sb.append("publisherId:");
      sb.append(this.publisherId);
      first = false;
    }
    if (isSetAppleStoreSecretKey()) {
      if (!first) sb.append(", ");
      sb.append("appleStoreSecretKey:");
      if (this.appleStoreSecretKey == null) {
        sb.append("null");
      } else {
        sb.append(this.appleStoreSecretKey);
      }
      first = false;
    }
    if (isSetGoogleWalletSecretKey()) {
      if (!first) sb.append(", ");
      sb.append("googleWalletSecretKey:");
      if (this.googleWalletSecretKey == null) {
        sb.append("null");
      } else {
        sb.append(this.googleWalletSecretKey);
      }
      first = false;
    }
    if (isSetMsWalletSecretKey()) {
      if (!first) sb.append(", ");
      sb.append("msWalletSecretKey:");
      if (this.msWalletSecretKey == null) {
        sb.append("null");
      } else {
        sb.append(this.msWalletSecretKey);
      }
      first = false;
    }
    // Closing parenthesis after the last present field, or right after "TAppInfo(" when none is
    // set.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Declares no required fields, so the only checks are the nested identifiers' own validate
   * calls; absent ones are skipped. The standard scheme calls this before writing anything and
   * again after reading the whole struct, so a nested failure stops a write before any output.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (iosIdentifier != null) {
      // Any TException thrown by the nested validate propagates out of this method unchanged.
      iosIdentifier.validate();
    }
    if (androidIdentifier != null) {
      androidIdentifier.validate();
    }
    if (wphoneIdentifier != null) {
      wphoneIdentifier.validate();
    }
  }

  /**
   * Java serialization hook. Instead of the default field-by-field form, it writes the struct
   * through TCompactProtocol over the object stream. Any TException is wrapped in IOException to
   * fit writeObject's signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so this path writes the tagged
      // field-by-field form.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // The TException is kept as the IOException's cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject: it clears every presence bit, then reads the compact stream, so
   * only primitive fields found in the stream end up marked present. Reference fields start as
   * null during deserialization and become present only when read.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // reset the isset flags before reading
      __isset_bitfield = 0;
      // Must use the same protocol as writeObject; a stream written any other way fails with a
      // TException that is rethrown as IOException.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme.class in the schemes map.
   */
  private static class TAppInfoStandardSchemeFactory implements SchemeFactory {
    public TAppInfoStandardScheme getScheme() {
      // Returns a new scheme on each call, so no scheme instance is reused between reads and
      // writes.
      return new TAppInfoStandardScheme();
    }
  }

  /**
   * Tagged format: each value is preceded by its id and type, and a STOP marker ends the struct.
   * Fields may arrive in any order, repeated ids overwrite earlier values, and ids this class does
   * not know are skipped.
   */
  private static class TAppInfoStandardScheme extends StandardScheme<TAppInfo> {

    /**
     * Fills struct in place and leaves fields absent from the input untouched. It calls validate
     * at the end, so a nested identifier that fails its check makes the whole read throw.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TAppInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Must pair with the readStructEnd after the loop, so the protocol stays aligned for
      // whatever follows this struct.
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header: its type and id.
        schemeField = iprot.readFieldBegin();
        // A STOP type ends the field list; fields not seen before it keep their previous state.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A field is taken only when both the id and the wire type match. For example, id 4
        // arriving as STRING is skipped with TProtocolUtil.skip, leaving ownerId and its bit as
        // they were.
        switch (schemeField.id) {
          case 1: // NAME
            // A type mismatch is skipped rather than reported, so data from a peer with a
            // differently typed field is dropped silently.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.name = iprot.readString();
              // For a string field this call does nothing; presence already follows from the
              // non-null value just read.
              struct.setNameIsSet(true);
            } else { 
              // skip consumes the whole value of the given type, nested structs and lists
              // included, so the next readFieldBegin starts at the next field.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DESC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.desc = iprot.readString();
              struct.setDescIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // COMPANY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.company = iprot.readString();
              struct.setCompanyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // OWNER_ID
            // I32 values go into the int field as they are; no range check is applied.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.ownerId = iprot.readI32();
              // Required for primitives: without it the value would be stored but treated as
              // absent by equals, toString and the writers.
              struct.setOwnerIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // OAUTH_SECRET_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.oauthSecretKey = iprot.readString();
              struct.setOauthSecretKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // OAUTH_CB_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.oauthCbUrl = iprot.readString();
              struct.setOauthCbUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.status = iprot.readI32();
              struct.setStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // USER_CONFIRM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userConfirm = iprot.readI32();
              struct.setUserConfirmIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // USER_PERM_DEF
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userPermDef = iprot.readI32();
              struct.setUserPermDefIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // USER_PERM_REQ
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userPermReq = iprot.readI32();
              struct.setUserPermReqIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CLI_CONNECTOR_PERM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cliConnectorPerm = iprot.readI32();
              struct.setCliConnectorPermIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // LOGO_VERSION
            // Only an I16 header is accepted for logoVersion; a value sent as I32 is skipped, not
            // narrowed.
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.logoVersion = iprot.readI16();
              struct.setLogoVersionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // TIME_CREATED
            // Both time fields require I64 on the wire.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.timeCreated = iprot.readI64();
              struct.setTimeCreatedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // TIME_UPDATED
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.timeUpdated = iprot.readI64();
              struct.setTimeUpdatedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // ZALO_PAGE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.zaloPageId = iprot.readI32();
              struct.setZaloPageIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // HOME_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.homeUrl = iprot.readString();
              struct.setHomeUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // APP_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.appType = iprot.readI32();
              struct.setAppTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // PAYMENT_SECURE_METHOD
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.paymentSecureMethod = iprot.readI32();
              struct.setPaymentSecureMethodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // PAYMENT_SECRET_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paymentSecretKey = iprot.readString();
              struct.setPaymentSecretKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // PAYMENT_CB_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paymentCbUrl = iprot.readString();
              struct.setPaymentCbUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // LOGO_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.logoUrl = iprot.readString();
              struct.setLogoUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // NOTIFY
            // Boolean fields accept only BOOL headers.
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.notify = iprot.readBool();
              struct.setNotifyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // PAYMENT_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.paymentStatus = iprot.readI32();
              struct.setPaymentStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // PAYMENT_PRIV_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.paymentPrivKey = iprot.readString();
              struct.setPaymentPrivKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // WHITE_LIST
            // The list is replaced, not appended to: any whiteList held before this read is
            // discarded.
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the count that sizes the loop below.
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                // Presized with the header's count, so adding the elements does not grow the array
                // again.
                struct.whiteList = new ArrayList<Integer>(_list0.size);
                // Reads exactly the number of elements the header declares, each as I32.
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  int _elem2;
                  _elem2 = iprot.readI32();
                  struct.whiteList.add(_elem2);
                }
                // Closes the list so the protocol is positioned for readFieldEnd.
                iprot.readListEnd();
              }
              // No effect for a reference field; the non-null list already marks presence.
              struct.setWhiteListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // IOS_IDENTIFIER
            // Nested structs are accepted only under a STRUCT header.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh object is created even if one was already present, so nothing from an
              // earlier value carries over.
              struct.iosIdentifier = new TIosIdentifier();
              // The nested read consumes its own fields and STOP marker from the same protocol,
              // leaving it at this struct's next field.
              struct.iosIdentifier.read(iprot);
              // No effect for a reference field; the non-null nested object already marks
              // presence.
              struct.setIosIdentifierIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // ANDROID_IDENTIFIER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.androidIdentifier = new TAndroidIdentifier();
              struct.androidIdentifier.read(iprot);
              struct.setAndroidIdentifierIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // SEARCHABLE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.searchable = iprot.readBool();
              struct.setSearchableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // BROWSABLE
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.browsable = iprot.readBool();
              struct.setBrowsableIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // ASK_PERMISSION
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.askPermission = iprot.readBool();
              struct.setAskPermissionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // WPHONE_IDENTIFIER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.wphoneIdentifier = new TWPhoneIdentifier();
              struct.wphoneIdentifier.read(iprot);
              struct.setWphoneIdentifierIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // USER_ACTION_DEF
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userActionDef = iprot.readI32();
              struct.setUserActionDefIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 33: // USER_ACTION_REQ
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.userActionReq = iprot.readI32();
              struct.setUserActionReqIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 34: // SHORT_DESC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shortDesc = iprot.readString();
              struct.setShortDescIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 35: // KEY_ENCODED_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.keyEncodedId = iprot.readI32();
              struct.setKeyEncodedIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 36: // PUBLISHER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.publisherId = iprot.readI32();
              struct.setPublisherIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 37: // APPLE_STORE_SECRET_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.appleStoreSecretKey = iprot.readString();
              struct.setAppleStoreSecretKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 38: // GOOGLE_WALLET_SECRET_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.googleWalletSecretKey = iprot.readString();
              struct.setGoogleWalletSecretKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 39: // MS_WALLET_SECRET_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.msWalletSecretKey = iprot.readString();
              struct.setMsWalletSecretKeyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class does not know are skipped, so input from a peer with extra fields still
          // reads.
          default:
            // Consumes the unknown field's value so the next header lines up.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Ends this field whether it was read or skipped.
        iprot.readFieldEnd();
      }
      // Matches readStructBegin at the top of the method.
      iprot.readStructEnd();
      // Runs after the struct is fully consumed, so the protocol is already positioned past this
      // struct if validation throws.
      struct.validate();
    }

    /**
     * Writes only present fields, in id order, each preceded by its descriptor, and ends with a
     * STOP marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, TAppInfo struct) throws org.apache.thrift.TException {
      // Runs before writeStructBegin, so a nested validation failure leaves nothing written for
      // this struct.
      struct.validate();

      // Struct begin and end bracket the fields; STRUCT_DESC gives the name.
      oprot.writeStructBegin(STRUCT_DESC);
      // For reference fields, presence means non-null, so the null test and the isSet test hold
      // together.
      if (struct.name != null) {
        if (struct.isSetName()) {
          oprot.writeFieldBegin(NAME_FIELD_DESC);
          oprot.writeString(struct.name);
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
      if (struct.company != null) {
        if (struct.isSetCompany()) {
          oprot.writeFieldBegin(COMPANY_FIELD_DESC);
          oprot.writeString(struct.company);
          oprot.writeFieldEnd();
        }
      }
      // A primitive field is written only when its bit is set, whatever its value: ownerId 0 with
      // the bit set is written, and 42 with the bit clear is not.
      if (struct.isSetOwnerId()) {
        oprot.writeFieldBegin(OWNER_ID_FIELD_DESC);
        oprot.writeI32(struct.ownerId);
        oprot.writeFieldEnd();
      }
      if (struct.oauthSecretKey != null) {
        if (struct.isSetOauthSecretKey()) {
          oprot.writeFieldBegin(OAUTH_SECRET_KEY_FIELD_DESC);
          oprot.writeString(struct.oauthSecretKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.oauthCbUrl != null) {
        if (struct.isSetOauthCbUrl()) {
          oprot.writeFieldBegin(OAUTH_CB_URL_FIELD_DESC);
          oprot.writeString(struct.oauthCbUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetStatus()) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserConfirm()) {
        oprot.writeFieldBegin(USER_CONFIRM_FIELD_DESC);
        oprot.writeI32(struct.userConfirm);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserPermDef()) {
        oprot.writeFieldBegin(USER_PERM_DEF_FIELD_DESC);
        oprot.writeI32(struct.userPermDef);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserPermReq()) {
        oprot.writeFieldBegin(USER_PERM_REQ_FIELD_DESC);
        oprot.writeI32(struct.userPermReq);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCliConnectorPerm()) {
        oprot.writeFieldBegin(CLI_CONNECTOR_PERM_FIELD_DESC);
        oprot.writeI32(struct.cliConnectorPerm);
        oprot.writeFieldEnd();
      }
      if (struct.isSetLogoVersion()) {
        oprot.writeFieldBegin(LOGO_VERSION_FIELD_DESC);
        // Written as I16, matching what the reader requires for id 12.
        oprot.writeI16(struct.logoVersion);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTimeCreated()) {
        oprot.writeFieldBegin(TIME_CREATED_FIELD_DESC);
        oprot.writeI64(struct.timeCreated);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTimeUpdated()) {
        oprot.writeFieldBegin(TIME_UPDATED_FIELD_DESC);
        oprot.writeI64(struct.timeUpdated);
        oprot.writeFieldEnd();
      }
      if (struct.isSetZaloPageId()) {
        oprot.writeFieldBegin(ZALO_PAGE_ID_FIELD_DESC);
        oprot.writeI32(struct.zaloPageId);
        oprot.writeFieldEnd();
      }
      if (struct.homeUrl != null) {
        if (struct.isSetHomeUrl()) {
          oprot.writeFieldBegin(HOME_URL_FIELD_DESC);
          oprot.writeString(struct.homeUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetAppType()) {
        oprot.writeFieldBegin(APP_TYPE_FIELD_DESC);
        oprot.writeI32(struct.appType);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPaymentSecureMethod()) {
        oprot.writeFieldBegin(PAYMENT_SECURE_METHOD_FIELD_DESC);
        oprot.writeI32(struct.paymentSecureMethod);
        oprot.writeFieldEnd();
      }
      if (struct.paymentSecretKey != null) {
        if (struct.isSetPaymentSecretKey()) {
          oprot.writeFieldBegin(PAYMENT_SECRET_KEY_FIELD_DESC);
          oprot.writeString(struct.paymentSecretKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.paymentCbUrl != null) {
        if (struct.isSetPaymentCbUrl()) {
          oprot.writeFieldBegin(PAYMENT_CB_URL_FIELD_DESC);
          oprot.writeString(struct.paymentCbUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.logoUrl != null) {
        if (struct.isSetLogoUrl()) {
          oprot.writeFieldBegin(LOGO_URL_FIELD_DESC);
          oprot.writeString(struct.logoUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetNotify()) {
        oprot.writeFieldBegin(NOTIFY_FIELD_DESC);
        // A boolean is written only if its bit is set, so an unset notify does not appear on the
        // wire as false.
        oprot.writeBool(struct.notify);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPaymentStatus()) {
        oprot.writeFieldBegin(PAYMENT_STATUS_FIELD_DESC);
        oprot.writeI32(struct.paymentStatus);
        oprot.writeFieldEnd();
      }
      if (struct.paymentPrivKey != null) {
        if (struct.isSetPaymentPrivKey()) {
          oprot.writeFieldBegin(PAYMENT_PRIV_KEY_FIELD_DESC);
          oprot.writeString(struct.paymentPrivKey);
          oprot.writeFieldEnd();
        }
      }
      // An empty list is still written, with a count of zero.
      if (struct.whiteList != null) {
        if (struct.isSetWhiteList()) {
          oprot.writeFieldBegin(WHITE_LIST_FIELD_DESC);
          {
            // The list header carries element type I32 and the current size; each element is then
            // unboxed to int, so a null element throws NullPointerException.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, struct.whiteList.size()));
            // Elements go out in list order, which the reader keeps.
            for (int _iter3 : struct.whiteList)
            {
              oprot.writeI32(_iter3);
            }
            // Closes the list before the field end.
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // A present nested struct is written inside this struct's field, and it writes its own STOP
      // marker.
      if (struct.iosIdentifier != null) {
        if (struct.isSetIosIdentifier()) {
          oprot.writeFieldBegin(IOS_IDENTIFIER_FIELD_DESC);
          // The nested write validates through its own scheme when that scheme checks,
          // independently of this struct's validate call.
          struct.iosIdentifier.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.androidIdentifier != null) {
        if (struct.isSetAndroidIdentifier()) {
          oprot.writeFieldBegin(ANDROID_IDENTIFIER_FIELD_DESC);
          struct.androidIdentifier.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetSearchable()) {
        oprot.writeFieldBegin(SEARCHABLE_FIELD_DESC);
        oprot.writeBool(struct.searchable);
        oprot.writeFieldEnd();
      }
      if (struct.isSetBrowsable()) {
        oprot.writeFieldBegin(BROWSABLE_FIELD_DESC);
        oprot.writeBool(struct.browsable);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAskPermission()) {
        oprot.writeFieldBegin(ASK_PERMISSION_FIELD_DESC);
        oprot.writeBool(struct.askPermission);
        oprot.writeFieldEnd();
      }
      if (struct.wphoneIdentifier != null) {
        if (struct.isSetWphoneIdentifier()) {
          oprot.writeFieldBegin(WPHONE_IDENTIFIER_FIELD_DESC);
          struct.wphoneIdentifier.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetUserActionDef()) {
        oprot.writeFieldBegin(USER_ACTION_DEF_FIELD_DESC);
        oprot.writeI32(struct.userActionDef);
        oprot.writeFieldEnd();
      }
      if (struct.isSetUserActionReq()) {
        oprot.writeFieldBegin(USER_ACTION_REQ_FIELD_DESC);
        oprot.writeI32(struct.userActionReq);
        oprot.writeFieldEnd();
      }
      if (struct.shortDesc != null) {
        if (struct.isSetShortDesc()) {
          oprot.writeFieldBegin(SHORT_DESC_FIELD_DESC);
          oprot.writeString(struct.shortDesc);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetKeyEncodedId()) {
        oprot.writeFieldBegin(KEY_ENCODED_ID_FIELD_DESC);
        oprot.writeI32(struct.keyEncodedId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPublisherId()) {
        oprot.writeFieldBegin(PUBLISHER_ID_FIELD_DESC);
        oprot.writeI32(struct.publisherId);
        oprot.writeFieldEnd();
      }
      if (struct.appleStoreSecretKey != null) {
        if (struct.isSetAppleStoreSecretKey()) {
          oprot.writeFieldBegin(APPLE_STORE_SECRET_KEY_FIELD_DESC);
          oprot.writeString(struct.appleStoreSecretKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.googleWalletSecretKey != null) {
        if (struct.isSetGoogleWalletSecretKey()) {
          oprot.writeFieldBegin(GOOGLE_WALLET_SECRET_KEY_FIELD_DESC);
          oprot.writeString(struct.googleWalletSecretKey);
          oprot.writeFieldEnd();
        }
      }
      if (struct.msWalletSecretKey != null) {
        if (struct.isSetMsWalletSecretKey()) {
          oprot.writeFieldBegin(MS_WALLET_SECRET_KEY_FIELD_DESC);
          oprot.writeString(struct.msWalletSecretKey);
          oprot.writeFieldEnd();
        }
      }
      // Required terminator: the reader's loop ends only on a STOP header.
      oprot.writeFieldStop();
      // Pairs with writeStructBegin above.
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme.class in the schemes map.
   */
  private static class TAppInfoTupleSchemeFactory implements SchemeFactory {
    public TAppInfoTupleScheme getScheme() {
      return new TAppInfoTupleScheme();
    }
  }

  /**
   * Compact untagged format for TTupleProtocol: a presence bit set, then the present values in id
   * order, with no ids, types or stop marker. Both sides must agree on the exact field order and
   * bit numbering, and there is no way to skip unknown fields.
   */
  private static class TAppInfoTupleScheme extends TupleScheme<TAppInfo> {

    /**
     * Writes without calling validate, unlike the standard scheme, so nested structs go out as
     * they are.
     */
    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TAppInfo struct) throws org.apache.thrift.TException {
      // Only a TTupleProtocol provides writeBitSet, so this cast fails with ClassCastException if
      // the scheme is used with any other protocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with thrift id i+1 across all 39 fields, independent of the
      // isset bit numbers. With name and status present, bits 0 and 6 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetName()) {
        // name is bit 0; the bit positions must stay in this exact order, because the reader tests
        // them in the same sequence.
        optionals.set(0);
      }
      if (struct.isSetDesc()) {
        optionals.set(1);
      }
      if (struct.isSetCompany()) {
        optionals.set(2);
      }
      if (struct.isSetOwnerId()) {
        // ownerId is tuple bit 3, although its isset bit is 0; the two numberings are unrelated.
        optionals.set(3);
      }
      if (struct.isSetOauthSecretKey()) {
        optionals.set(4);
      }
      if (struct.isSetOauthCbUrl()) {
        optionals.set(5);
      }
      if (struct.isSetStatus()) {
        optionals.set(6);
      }
      if (struct.isSetUserConfirm()) {
        optionals.set(7);
      }
      if (struct.isSetUserPermDef()) {
        optionals.set(8);
      }
      if (struct.isSetUserPermReq()) {
        optionals.set(9);
      }
      if (struct.isSetCliConnectorPerm()) {
        optionals.set(10);
      }
      if (struct.isSetLogoVersion()) {
        optionals.set(11);
      }
      if (struct.isSetTimeCreated()) {
        optionals.set(12);
      }
      if (struct.isSetTimeUpdated()) {
        optionals.set(13);
      }
      if (struct.isSetZaloPageId()) {
        optionals.set(14);
      }
      if (struct.isSetHomeUrl()) {
        optionals.set(15);
      }
      if (struct.isSetAppType()) {
        optionals.set(16);
      }
      if (struct.isSetPaymentSecureMethod()) {
        optionals.set(17);
      }
      if (struct.isSetPaymentSecretKey()) {
        optionals.set(18);
      }
      if (struct.isSetPaymentCbUrl()) {
        optionals.set(19);
      }
      if (struct.isSetLogoUrl()) {
        optionals.set(20);
      }
      if (struct.isSetNotify()) {
        optionals.set(21);
      }
      if (struct.isSetPaymentStatus()) {
        optionals.set(22);
      }
      if (struct.isSetPaymentPrivKey()) {
        optionals.set(23);
      }
      if (struct.isSetWhiteList()) {
        optionals.set(24);
      }
      if (struct.isSetIosIdentifier()) {
        optionals.set(25);
      }
      if (struct.isSetAndroidIdentifier()) {
        optionals.set(26);
      }
      if (struct.isSetSearchable()) {
        optionals.set(27);
      }
      if (struct.isSetBrowsable()) {
        optionals.set(28);
      }
      if (struct.isSetAskPermission()) {
        optionals.set(29);
      }
      if (struct.isSetWphoneIdentifier()) {
        optionals.set(30);
      }
      if (struct.isSetUserActionDef()) {
        // userActionDef is tuple bit 31; bits continue past 31 because a BitSet is not limited to
        // one int.
        optionals.set(31);
      }
      if (struct.isSetUserActionReq()) {
        optionals.set(32);
      }
      if (struct.isSetShortDesc()) {
        optionals.set(33);
      }
      if (struct.isSetKeyEncodedId()) {
        optionals.set(34);
      }
      if (struct.isSetPublisherId()) {
        optionals.set(35);
      }
      if (struct.isSetAppleStoreSecretKey()) {
        optionals.set(36);
      }
      if (struct.isSetGoogleWalletSecretKey()) {
        optionals.set(37);
      }
      if (struct.isSetMsWalletSecretKey()) {
        // The last field, id 39, is bit 38, so 39 bits cover every field.
        optionals.set(38);
      }
      // The width 39 must match the reader's readBitSet(39); a different width on either side
      // shifts every later value.
      oprot.writeBitSet(optionals, 39);
      // Values follow in the same order as the bits, so a reader walking the bits in order finds
      // each value next. With bits 0 and 6 set, the stream holds name's string and then status's
      // i32.
      if (struct.isSetName()) {
        oprot.writeString(struct.name);
      }
      if (struct.isSetDesc()) {
        oprot.writeString(struct.desc);
      }
      if (struct.isSetCompany()) {
        oprot.writeString(struct.company);
      }
      if (struct.isSetOwnerId()) {
        oprot.writeI32(struct.ownerId);
      }
      if (struct.isSetOauthSecretKey()) {
        oprot.writeString(struct.oauthSecretKey);
      }
      if (struct.isSetOauthCbUrl()) {
        oprot.writeString(struct.oauthCbUrl);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status);
      }
      if (struct.isSetUserConfirm()) {
        oprot.writeI32(struct.userConfirm);
      }
      if (struct.isSetUserPermDef()) {
        oprot.writeI32(struct.userPermDef);
      }
      if (struct.isSetUserPermReq()) {
        oprot.writeI32(struct.userPermReq);
      }
      if (struct.isSetCliConnectorPerm()) {
        oprot.writeI32(struct.cliConnectorPerm);
      }
      if (struct.isSetLogoVersion()) {
        oprot.writeI16(struct.logoVersion);
      }
      if (struct.isSetTimeCreated()) {
        oprot.writeI64(struct.timeCreated);
      }
      if (struct.isSetTimeUpdated()) {
        oprot.writeI64(struct.timeUpdated);
      }
      if (struct.isSetZaloPageId()) {
        oprot.writeI32(struct.zaloPageId);
      }
      if (struct.isSetHomeUrl()) {
        oprot.writeString(struct.homeUrl);
      }
      if (struct.isSetAppType()) {
        oprot.writeI32(struct.appType);
      }
      if (struct.isSetPaymentSecureMethod()) {
        oprot.writeI32(struct.paymentSecureMethod);
      }
      if (struct.isSetPaymentSecretKey()) {
        oprot.writeString(struct.paymentSecretKey);
      }
      if (struct.isSetPaymentCbUrl()) {
        oprot.writeString(struct.paymentCbUrl);
      }
      if (struct.isSetLogoUrl()) {
        oprot.writeString(struct.logoUrl);
      }
      if (struct.isSetNotify()) {
        oprot.writeBool(struct.notify);
      }
      if (struct.isSetPaymentStatus()) {
        oprot.writeI32(struct.paymentStatus);
      }
      if (struct.isSetPaymentPrivKey()) {
        oprot.writeString(struct.paymentPrivKey);
      }
      if (struct.isSetWhiteList()) {
        {
          // The list is written as a bare I32 count followed by the elements, with no element-type
          // header, unlike the standard scheme.
          oprot.writeI32(struct.whiteList.size());
          // Each element is unboxed to int; a null element throws NullPointerException here as
          // well.
          for (int _iter4 : struct.whiteList)
          {
            oprot.writeI32(_iter4);
          }
        }
      }
      if (struct.isSetIosIdentifier()) {
        // The nested struct writes itself through the same protocol, and so its own tuple scheme.
        struct.iosIdentifier.write(oprot);
      }
      if (struct.isSetAndroidIdentifier()) {
        struct.androidIdentifier.write(oprot);
      }
      if (struct.isSetSearchable()) {
        oprot.writeBool(struct.searchable);
      }
      if (struct.isSetBrowsable()) {
        oprot.writeBool(struct.browsable);
      }
      if (struct.isSetAskPermission()) {
        oprot.writeBool(struct.askPermission);
      }
      if (struct.isSetWphoneIdentifier()) {
        struct.wphoneIdentifier.write(oprot);
      }
      if (struct.isSetUserActionDef()) {
        oprot.writeI32(struct.userActionDef);
      }
      if (struct.isSetUserActionReq()) {
        oprot.writeI32(struct.userActionReq);
      }
      if (struct.isSetShortDesc()) {
        oprot.writeString(struct.shortDesc);
      }
      if (struct.isSetKeyEncodedId()) {
        oprot.writeI32(struct.keyEncodedId);
      }
      if (struct.isSetPublisherId()) {
        oprot.writeI32(struct.publisherId);
      }
      if (struct.isSetAppleStoreSecretKey()) {
        oprot.writeString(struct.appleStoreSecretKey);
      }
      if (struct.isSetGoogleWalletSecretKey()) {
        oprot.writeString(struct.googleWalletSecretKey);
      }
      if (struct.isSetMsWalletSecretKey()) {
        oprot.writeString(struct.msWalletSecretKey);
      }
    }

    /**
     * Reads exactly what the tuple write produced and never calls validate. Fields whose bits are
     * clear keep this object's previous state.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TAppInfo struct) throws org.apache.thrift.TException {
      // The cast is needed for readBitSet, which only TTupleProtocol provides.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 39-bit presence mask that the writer put first; each set bit promises one value
      // further on in the stream.
      BitSet incoming = iprot.readBitSet(39);
      // The bits are tested in the same order the writer set them, so each read consumes the next
      // value in the stream.
      if (incoming.get(0)) {
        struct.name = iprot.readString();
        struct.setNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.desc = iprot.readString();
        struct.setDescIsSet(true);
      }
      if (incoming.get(2)) {
        struct.company = iprot.readString();
        struct.setCompanyIsSet(true);
      }
      // A primitive needs both the assignment and the set call; here that sets isset bit 0 for
      // tuple bit 3.
      if (incoming.get(3)) {
        struct.ownerId = iprot.readI32();
        struct.setOwnerIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.oauthSecretKey = iprot.readString();
        struct.setOauthSecretKeyIsSet(true);
      }
      if (incoming.get(5)) {
        struct.oauthCbUrl = iprot.readString();
        struct.setOauthCbUrlIsSet(true);
      }
      if (incoming.get(6)) {
        struct.status = iprot.readI32();
        struct.setStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.userConfirm = iprot.readI32();
        struct.setUserConfirmIsSet(true);
      }
      if (incoming.get(8)) {
        struct.userPermDef = iprot.readI32();
        struct.setUserPermDefIsSet(true);
      }
      if (incoming.get(9)) {
        struct.userPermReq = iprot.readI32();
        struct.setUserPermReqIsSet(true);
      }
      if (incoming.get(10)) {
        struct.cliConnectorPerm = iprot.readI32();
        struct.setCliConnectorPermIsSet(true);
      }
      if (incoming.get(11)) {
        struct.logoVersion = iprot.readI16();
        struct.setLogoVersionIsSet(true);
      }
      if (incoming.get(12)) {
        struct.timeCreated = iprot.readI64();
        struct.setTimeCreatedIsSet(true);
      }
      if (incoming.get(13)) {
        struct.timeUpdated = iprot.readI64();
        struct.setTimeUpdatedIsSet(true);
      }
      if (incoming.get(14)) {
        struct.zaloPageId = iprot.readI32();
        struct.setZaloPageIdIsSet(true);
      }
      if (incoming.get(15)) {
        struct.homeUrl = iprot.readString();
        struct.setHomeUrlIsSet(true);
      }
      if (incoming.get(16)) {
        struct.appType = iprot.readI32();
        struct.setAppTypeIsSet(true);
      }
      if (incoming.get(17)) {
        struct.paymentSecureMethod = iprot.readI32();
        struct.setPaymentSecureMethodIsSet(true);
      }
      if (incoming.get(18)) {
        struct.paymentSecretKey = iprot.readString();
        struct.setPaymentSecretKeyIsSet(true);
      }
      if (incoming.get(19)) {
        struct.paymentCbUrl = iprot.readString();
        struct.setPaymentCbUrlIsSet(true);
      }
      if (incoming.get(20)) {
        struct.logoUrl = iprot.readString();
        struct.setLogoUrlIsSet(true);
      }
      if (incoming.get(21)) {
        struct.notify = iprot.readBool();
        struct.setNotifyIsSet(true);
      }
      if (incoming.get(22)) {
        struct.paymentStatus = iprot.readI32();
        struct.setPaymentStatusIsSet(true);
      }
      if (incoming.get(23)) {
        struct.paymentPrivKey = iprot.readString();
        struct.setPaymentPrivKeyIsSet(true);
      }
      // As in the standard reader, any earlier list is replaced by a fresh one.
      if (incoming.get(24)) {
        {
          // Rebuilds a list descriptor from a count read as a bare I32, matching what the writer
          // put before the elements. The element type is fixed at I32 because the tuple stream
          // does not carry it.
          org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, iprot.readI32());
          // Presized with the count just read.
          struct.whiteList = new ArrayList<Integer>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            int _elem7;
            _elem7 = iprot.readI32();
            struct.whiteList.add(_elem7);
          }
        }
        // No effect for a reference field; the new non-null list already marks presence.
        struct.setWhiteListIsSet(true);
      }
      // A fresh nested object reads its own fields through the tuple protocol.
      if (incoming.get(25)) {
        struct.iosIdentifier = new TIosIdentifier();
        struct.iosIdentifier.read(iprot);
        struct.setIosIdentifierIsSet(true);
      }
      if (incoming.get(26)) {
        struct.androidIdentifier = new TAndroidIdentifier();
        struct.androidIdentifier.read(iprot);
        struct.setAndroidIdentifierIsSet(true);
      }
      if (incoming.get(27)) {
        struct.searchable = iprot.readBool();
        struct.setSearchableIsSet(true);
      }
      if (incoming.get(28)) {
        struct.browsable = iprot.readBool();
        struct.setBrowsableIsSet(true);
      }
      if (incoming.get(29)) {
        struct.askPermission = iprot.readBool();
        struct.setAskPermissionIsSet(true);
      }
      if (incoming.get(30)) {
        struct.wphoneIdentifier = new TWPhoneIdentifier();
        struct.wphoneIdentifier.read(iprot);
        struct.setWphoneIdentifierIsSet(true);
      }
      if (incoming.get(31)) {
        struct.userActionDef = iprot.readI32();
        struct.setUserActionDefIsSet(true);
      }
      if (incoming.get(32)) {
        struct.userActionReq = iprot.readI32();
        struct.setUserActionReqIsSet(true);
      }
      if (incoming.get(33)) {
        struct.shortDesc = iprot.readString();
        struct.setShortDescIsSet(true);
      }
      if (incoming.get(34)) {
        struct.keyEncodedId = iprot.readI32();
        struct.setKeyEncodedIdIsSet(true);
      }
      if (incoming.get(35)) {
        struct.publisherId = iprot.readI32();
        struct.setPublisherIdIsSet(true);
      }
      if (incoming.get(36)) {
        struct.appleStoreSecretKey = iprot.readString();
        struct.setAppleStoreSecretKeyIsSet(true);
      }
      if (incoming.get(37)) {
        struct.googleWalletSecretKey = iprot.readString();
        struct.setGoogleWalletSecretKeyIsSet(true);
      }
      // Bit 38 is the last one; after this value the struct has no closing marker, and the stream
      // continues with whatever follows.
      if (incoming.get(38)) {
        struct.msWalletSecretKey = iprot.readString();
        struct.setMsWalletSecretKeyIsSet(true);
      }
    }
  }

}
