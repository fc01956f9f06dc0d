/*
 * Holds 28 boolean flags, each tied to a numbered Apache Thrift field, and moves them between Java
 * objects and Thrift protocols. Each flag lives in a public field, and one int bitfield records
 * which flags count as set: the typed setters, the all-values constructor and both read paths turn
 * bits on, while the unset methods and clear turn them off. read and write choose an encoding from
 * the protocol's scheme class. The standard scheme writes tagged fields, skips unknown or mistyped
 * ids on input and then demands all 28 flags. The tuple scheme sends the 28 values in a fixed
 * order with no tags, and Java serialization reuses the compact protocol through writeObject and
 * readObject.
 */
package com.quadeno.zing.zpstdprofile.thrift;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets Thrift runtime code read, write, compare, copy and inspect instances
 * generically. Serializable is served by the private writeObject and readObject below, which never
 * call the default field serialization.
 */
public class TValueFields implements org.apache.thrift.TBase<TValueFields, TValueFields._Fields>, java.io.Serializable, Cloneable {
    /**
     * Struct header handed to writeStructBegin by the standard scheme; the tuple scheme writes no
     * header at all.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TValueFields");

    /**
     * Each descriptor pairs a wire name, the BOOL type and a field id, and the standard scheme
     * writes it in front of its value. The ids must agree with _Fields, findByThriftId and the
     * read switch. Ids 13, 17 and 26 to 29 appear in none of them, so incoming data under those
     * ids is skipped.
     */
    private static final org.apache.thrift.protocol.TField TIME_CREATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeCreated", org.apache.thrift.protocol.TType.BOOL, (short)1);
    private static final org.apache.thrift.protocol.TField TIME_UPDATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeUpdated", org.apache.thrift.protocol.TType.BOOL, (short)2);
    private static final org.apache.thrift.protocol.TField USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("userName", org.apache.thrift.protocol.TType.BOOL, (short)3);
    private static final org.apache.thrift.protocol.TField DISPLAY_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("displayName", org.apache.thrift.protocol.TType.BOOL, (short)4);
    private static final org.apache.thrift.protocol.TField USER_GENDER_FIELD_DESC = new org.apache.thrift.protocol.TField("userGender", org.apache.thrift.protocol.TType.BOOL, (short)5);
    private static final org.apache.thrift.protocol.TField ACC_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("accType", org.apache.thrift.protocol.TType.BOOL, (short)6);
    private static final org.apache.thrift.protocol.TField ACC_ROLE_FIELD_DESC = new org.apache.thrift.protocol.TField("accRole", org.apache.thrift.protocol.TType.BOOL, (short)7);
    private static final org.apache.thrift.protocol.TField AVATAR_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("avatarVersion", org.apache.thrift.protocol.TType.BOOL, (short)8);
    private static final org.apache.thrift.protocol.TField BIRTH_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("birthDate", org.apache.thrift.protocol.TType.BOOL, (short)9);
    private static final org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.BOOL, (short)10);
    private static final org.apache.thrift.protocol.TField TIME_LAST_ACTIVE_FIELD_DESC = new org.apache.thrift.protocol.TField("timeLastActive", org.apache.thrift.protocol.TType.BOOL, (short)11);
    private static final org.apache.thrift.protocol.TField EMAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("email", org.apache.thrift.protocol.TType.BOOL, (short)12);
    /**
     * The id jumps from 12 to 14 here; locationCountry has wire id 14 but isset bit 12, so ids and
     * bit positions must never be derived from each other.
     */
    private static final org.apache.thrift.protocol.TField LOCATION_COUNTRY_FIELD_DESC = new org.apache.thrift.protocol.TField("locationCountry", org.apache.thrift.protocol.TType.BOOL, (short)14);
    private static final org.apache.thrift.protocol.TField LOCATION_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("locationState", org.apache.thrift.protocol.TType.BOOL, (short)15);
    private static final org.apache.thrift.protocol.TField LOCATION_CITY_FIELD_DESC = new org.apache.thrift.protocol.TField("locationCity", org.apache.thrift.protocol.TType.BOOL, (short)16);
    /**
     * Id 17 is unused, so createdFrom carries 18 while its isset bit is 15.
     */
    private static final org.apache.thrift.protocol.TField CREATED_FROM_FIELD_DESC = new org.apache.thrift.protocol.TField("createdFrom", org.apache.thrift.protocol.TType.BOOL, (short)18);
    private static final org.apache.thrift.protocol.TField CREATED_BY_FIELD_DESC = new org.apache.thrift.protocol.TField("createdBy", org.apache.thrift.protocol.TType.BOOL, (short)19);
    private static final org.apache.thrift.protocol.TField LAST_UPDATED_BY_FIELD_DESC = new org.apache.thrift.protocol.TField("lastUpdatedBy", org.apache.thrift.protocol.TType.BOOL, (short)20);
    private static final org.apache.thrift.protocol.TField FACEBOOK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("facebookId", org.apache.thrift.protocol.TType.BOOL, (short)21);
    private static final org.apache.thrift.protocol.TField GOOGLE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("googleId", org.apache.thrift.protocol.TType.BOOL, (short)22);
    private static final org.apache.thrift.protocol.TField ZINGME_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("zingmeId", org.apache.thrift.protocol.TType.BOOL, (short)23);
    private static final org.apache.thrift.protocol.TField TWITTER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("twitterId", org.apache.thrift.protocol.TType.BOOL, (short)24);
    private static final org.apache.thrift.protocol.TField YAHOO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("yahooId", org.apache.thrift.protocol.TType.BOOL, (short)25);
    /**
     * Ids jump from 25 to 30 here, the widest gap in the numbering; isTransparent's isset bit is
     * 23.
     */
    private static final org.apache.thrift.protocol.TField IS_TRANSPARENT_FIELD_DESC = new org.apache.thrift.protocol.TField("isTransparent", org.apache.thrift.protocol.TType.BOOL, (short)30);
    private static final org.apache.thrift.protocol.TField PHONE_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneNumber", org.apache.thrift.protocol.TType.BOOL, (short)31);
    private static final org.apache.thrift.protocol.TField LOCATION_ADDR_FIELD_DESC = new org.apache.thrift.protocol.TField("locationAddr", org.apache.thrift.protocol.TType.BOOL, (short)32);
    private static final org.apache.thrift.protocol.TField EMAIL_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("emailState", org.apache.thrift.protocol.TType.BOOL, (short)33);
    private static final org.apache.thrift.protocol.TField PHONE_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneState", org.apache.thrift.protocol.TType.BOOL, (short)34);

    /**
     * Keyed by the scheme class that a protocol reports from getScheme(); read and write fetch
     * their factory here. The static block fills it once with two entries and nothing in this
     * class changes it later.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Standard scheme: field-tagged encoding, picked for protocols such as the binary and
        // compact protocols that report StandardScheme.
        schemes.put(StandardScheme.class, new TValueFieldsStandardSchemeFactory());
        // Tuple scheme: picked when the protocol reports TupleScheme, which the casts to
        // TTupleProtocol in that scheme rely on.
        schemes.put(TupleScheme.class, new TValueFieldsTupleSchemeFactory());
    }

    /**
     * Public values that both schemes read and write directly. Assigning one of these fields by
     * hand does not touch __isset_bitfield: after obj.timeCreated = true, isSetTimeCreated() is
     * still false, and compareTo treats the field as unset. The setters keep value and flag
     * together. The required marker matches the REQUIRED entries in metaDataMap and the checks at
     * the end of the standard read.
     */
    public boolean timeCreated; // required
    public boolean timeUpdated; // required
    public boolean userName; // required
    public boolean displayName; // required
    public boolean userGender; // required
    public boolean accType; // required
    public boolean accRole; // required
    public boolean avatarVersion; // required
    public boolean birthDate; // required
    public boolean status; // required
    public boolean timeLastActive; // required
    public boolean email; // required
    public boolean locationCountry; // required
    public boolean locationState; // required
    public boolean locationCity; // required
    public boolean createdFrom; // required
    public boolean createdBy; // required
    public boolean lastUpdatedBy; // required
    public boolean facebookId; // required
    public boolean googleId; // required
    public boolean zingmeId; // required
    public boolean twitterId; // required
    public boolean yahooId; // required
    /**
     * The accessor for this field is isIsTransparent and the setter setIsTransparent.
     */
    public boolean isTransparent; // required
    public boolean phoneNumber; // required
    public boolean locationAddr; // required
    public boolean emailState; // required
    public boolean phoneState; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant carries its wire id and the name used in the descriptors. Declaration
         * order follows ascending id, and EnumSet and EnumMap iterate in that order.
         */
        TIME_CREATED((short)1, "timeCreated"),
        TIME_UPDATED((short)2, "timeUpdated"),
        USER_NAME((short)3, "userName"),
        DISPLAY_NAME((short)4, "displayName"),
        USER_GENDER((short)5, "userGender"),
        ACC_TYPE((short)6, "accType"),
        ACC_ROLE((short)7, "accRole"),
        AVATAR_VERSION((short)8, "avatarVersion"),
        BIRTH_DATE((short)9, "birthDate"),
        STATUS((short)10, "status"),
        TIME_LAST_ACTIVE((short)11, "timeLastActive"),
        EMAIL((short)12, "email"),
        LOCATION_COUNTRY((short)14, "locationCountry"),
        LOCATION_STATE((short)15, "locationState"),
        LOCATION_CITY((short)16, "locationCity"),
        CREATED_FROM((short)18, "createdFrom"),
        CREATED_BY((short)19, "createdBy"),
        LAST_UPDATED_BY((short)20, "lastUpdatedBy"),
        FACEBOOK_ID((short)21, "facebookId"),
        GOOGLE_ID((short)22, "googleId"),
        ZINGME_ID((short)23, "zingmeId"),
        TWITTER_ID((short)24, "twitterId"),
        YAHOO_ID((short)25, "yahooId"),
        IS_TRANSPARENT((short)30, "isTransparent"),
        PHONE_NUMBER((short)31, "phoneNumber"),
        LOCATION_ADDR((short)32, "locationAddr"),
        EMAIL_STATE((short)33, "emailState"),
        PHONE_STATE((short)34, "phoneState");

        /**
         * Name-to-constant table for findByName, filled once when the enum class initialises; the
         * 28 names are distinct, so no entry overwrites another.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf visits all 28 constants in declaration order.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids with no constant fall through to default and yield null, for example 13, 17, 26
            // to 29, 0, negative values and anything above 34. findByThriftId(14) gives
            // LOCATION_COUNTRY, while findByThriftId(13) gives null.
            switch(fieldId) {
                case 1: // TIME_CREATED
                    return TIME_CREATED;
                case 2: // TIME_UPDATED
                    return TIME_UPDATED;
                case 3: // USER_NAME
                    return USER_NAME;
                case 4: // DISPLAY_NAME
                    return DISPLAY_NAME;
                case 5: // USER_GENDER
                    return USER_GENDER;
                case 6: // ACC_TYPE
                    return ACC_TYPE;
                case 7: // ACC_ROLE
                    return ACC_ROLE;
                case 8: // AVATAR_VERSION
                    return AVATAR_VERSION;
                case 9: // BIRTH_DATE
                    return BIRTH_DATE;
                case 10: // STATUS
                    return STATUS;
                case 11: // TIME_LAST_ACTIVE
                    return TIME_LAST_ACTIVE;
                case 12: // EMAIL
                    return EMAIL;
                case 14: // LOCATION_COUNTRY
                    return LOCATION_COUNTRY;
                case 15: // LOCATION_STATE
                    return LOCATION_STATE;
                case 16: // LOCATION_CITY
                    return LOCATION_CITY;
                case 18: // CREATED_FROM
                    return CREATED_FROM;
                case 19: // CREATED_BY
                    return CREATED_BY;
                case 20: // LAST_UPDATED_BY
                    return LAST_UPDATED_BY;
                case 21: // FACEBOOK_ID
                    return FACEBOOK_ID;
                case 22: // GOOGLE_ID
                    return GOOGLE_ID;
                case 23: // ZINGME_ID
                    return ZINGME_ID;
                case 24: // TWITTER_ID
                    return TWITTER_ID;
                case 25: // YAHOO_ID
                    return YAHOO_ID;
                case 30: // IS_TRANSPARENT
                    return IS_TRANSPARENT;
                case 31: // PHONE_NUMBER
                    return PHONE_NUMBER;
                case 32: // LOCATION_ADDR
                    return LOCATION_ADDR;
                case 33: // EMAIL_STATE
                    return EMAIL_STATE;
                case 34: // PHONE_STATE
                    return PHONE_STATE;
                // Null is how callers such as fieldForId learn that an id is unknown.
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps the null-returning lookup in a failure: findByThriftIdOrThrow(17) raises
            // IllegalArgumentException with the message "Field 17 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive HashMap lookup on the wire name: "status" gives STATUS, while
            // "Status", an unknown name or null all give null.
            return byName.get(name);
        }

        /**
         * Kept as a short to match TFieldIdEnum.getThriftFieldId; the ids here range from 1 to 34.
         */
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Runs once per constant during enum initialisation, with the id and name listed in the
         * constant.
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

    // isset id assignments
    private static final int __TIMECREATED_ISSET_ID = 0;
    /**
     * Bit positions run densely from 0 to 27, one per field in declaration order, so all 28 flags
     * fit in the low 28 bits of the int below. Another field would take the next free index, 28,
     * and an int bitfield only has room up to index 31.
     */
    private static final int __TIMEUPDATED_ISSET_ID = 1;
    private static final int __USERNAME_ISSET_ID = 2;
    private static final int __DISPLAYNAME_ISSET_ID = 3;
    private static final int __USERGENDER_ISSET_ID = 4;
    private static final int __ACCTYPE_ISSET_ID = 5;
    private static final int __ACCROLE_ISSET_ID = 6;
    private static final int __AVATARVERSION_ISSET_ID = 7;
    private static final int __BIRTHDATE_ISSET_ID = 8;
    private static final int __STATUS_ISSET_ID = 9;
    private static final int __TIMELASTACTIVE_ISSET_ID = 10;
    private static final int __EMAIL_ISSET_ID = 11;
    private static final int __LOCATIONCOUNTRY_ISSET_ID = 12;
    private static final int __LOCATIONSTATE_ISSET_ID = 13;
    private static final int __LOCATIONCITY_ISSET_ID = 14;
    private static final int __CREATEDFROM_ISSET_ID = 15;
    private static final int __CREATEDBY_ISSET_ID = 16;
    private static final int __LASTUPDATEDBY_ISSET_ID = 17;
    private static final int __FACEBOOKID_ISSET_ID = 18;
    private static final int __GOOGLEID_ISSET_ID = 19;
    private static final int __ZINGMEID_ISSET_ID = 20;
    private static final int __TWITTERID_ISSET_ID = 21;
    private static final int __YAHOOID_ISSET_ID = 22;
    private static final int __ISTRANSPARENT_ISSET_ID = 23;
    private static final int __PHONENUMBER_ISSET_ID = 24;
    private static final int __LOCATIONADDR_ISSET_ID = 25;
    private static final int __EMAILSTATE_ISSET_ID = 26;
    private static final int __PHONESTATE_ISSET_ID = 27;
    /**
     * Zero means no field is set. The all-values constructor and a successful read through either
     * scheme leave it at 268435455 (bits 0 to 27, 0x0FFFFFFF), and clear() returns it to 0.
     */
    private int __isset_bitfield = 0;
    /**
     * Public, read-only map from each _Fields constant to its name, requirement and value type,
     * for Thrift code that inspects structs by reflection.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps entries in declaration order, which here is ascending id; it is wrapped
        // as unmodifiable before being published.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // Each field is declared REQUIRED with value type BOOL, matching the checks the standard
        // scheme runs after reading.
        tmpMap.put(_Fields.TIME_CREATED, new org.apache.thrift.meta_data.FieldMetaData("timeCreated", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.TIME_UPDATED, new org.apache.thrift.meta_data.FieldMetaData("timeUpdated", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.USER_NAME, new org.apache.thrift.meta_data.FieldMetaData("userName", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.DISPLAY_NAME, new org.apache.thrift.meta_data.FieldMetaData("displayName", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.USER_GENDER, new org.apache.thrift.meta_data.FieldMetaData("userGender", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.ACC_TYPE, new org.apache.thrift.meta_data.FieldMetaData("accType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.ACC_ROLE, new org.apache.thrift.meta_data.FieldMetaData("accRole", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.AVATAR_VERSION, new org.apache.thrift.meta_data.FieldMetaData("avatarVersion", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.BIRTH_DATE, new org.apache.thrift.meta_data.FieldMetaData("birthDate", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.TIME_LAST_ACTIVE, new org.apache.thrift.meta_data.FieldMetaData("timeLastActive", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.EMAIL, new org.apache.thrift.meta_data.FieldMetaData("email", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        // locationCountry is keyed by its enum constant, so the gap at id 13 needs no placeholder
        // entry.
        tmpMap.put(_Fields.LOCATION_COUNTRY, new org.apache.thrift.meta_data.FieldMetaData("locationCountry", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.LOCATION_STATE, new org.apache.thrift.meta_data.FieldMetaData("locationState", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.LOCATION_CITY, new org.apache.thrift.meta_data.FieldMetaData("locationCity", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.CREATED_FROM, new org.apache.thrift.meta_data.FieldMetaData("createdFrom", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.CREATED_BY, new org.apache.thrift.meta_data.FieldMetaData("createdBy", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.LAST_UPDATED_BY, new org.apache.thrift.meta_data.FieldMetaData("lastUpdatedBy", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.FACEBOOK_ID, new org.apache.thrift.meta_data.FieldMetaData("facebookId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.GOOGLE_ID, new org.apache.thrift.meta_data.FieldMetaData("googleId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.ZINGME_ID, new org.apache.thrift.meta_data.FieldMetaData("zingmeId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.TWITTER_ID, new org.apache.thrift.meta_data.FieldMetaData("twitterId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.YAHOO_ID, new org.apache.thrift.meta_data.FieldMetaData("yahooId", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.IS_TRANSPARENT, new org.apache.thrift.meta_data.FieldMetaData("isTransparent", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.PHONE_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("phoneNumber", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.LOCATION_ADDR, new org.apache.thrift.meta_data.FieldMetaData("locationAddr", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.EMAIL_STATE, new org.apache.thrift.meta_data.FieldMetaData("emailState", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        tmpMap.put(_Fields.PHONE_STATE, new org.apache.thrift.meta_data.FieldMetaData("phoneState", org.apache.thrift.TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
        // Wrapping blocks callers from altering the shared metadata through the public field.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's class-keyed metadata registry, so
        // FieldMetaData.getStructMetaDataMap(TValueFields.class) returns it.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TValueFields.class, metaDataMap);
    }

    /**
     * Leaves every value false and every isset bit clear. Such an instance still writes all 28
     * fields, because neither writer looks at the flags.
     */
    public TValueFields() {
    }

    /**
     * Stores all 28 values in declaration order and marks each one set, so isSet reports true for
     * every field afterwards.
     */
    public TValueFields(
      boolean timeCreated,
      boolean timeUpdated,
      boolean userName,
      boolean displayName,
      boolean userGender,
      boolean accType,
      boolean accRole,
      boolean avatarVersion,
      boolean birthDate,
      boolean status,
      boolean timeLastActive,
      boolean email,
      boolean locationCountry,
      boolean locationState,
      boolean locationCity,
      boolean createdFrom,
      boolean createdBy,
      boolean lastUpdatedBy,
      boolean facebookId,
      boolean googleId,
      boolean zingmeId,
      boolean twitterId,
      boolean yahooId,
      boolean isTransparent,
      boolean phoneNumber,
      boolean locationAddr,
      boolean emailState,
      boolean phoneState)
    {
        // Running the no-arg constructor first means the bitfield starts at 0 before the setters
        // below switch the bits on one by one.
        this();
        this.timeCreated = timeCreated;
        setTimeCreatedIsSet(true);
        this.timeUpdated = timeUpdated;
        setTimeUpdatedIsSet(true);
        this.userName = userName;
        setUserNameIsSet(true);
        this.displayName = displayName;
        setDisplayNameIsSet(true);
        this.userGender = userGender;
        setUserGenderIsSet(true);
        this.accType = accType;
        setAccTypeIsSet(true);
        this.accRole = accRole;
        setAccRoleIsSet(true);
        this.avatarVersion = avatarVersion;
        setAvatarVersionIsSet(true);
        this.birthDate = birthDate;
        setBirthDateIsSet(true);
        this.status = status;
        setStatusIsSet(true);
        this.timeLastActive = timeLastActive;
        setTimeLastActiveIsSet(true);
        this.email = email;
        setEmailIsSet(true);
        this.locationCountry = locationCountry;
        setLocationCountryIsSet(true);
        this.locationState = locationState;
        setLocationStateIsSet(true);
        this.locationCity = locationCity;
        setLocationCityIsSet(true);
        this.createdFrom = createdFrom;
        setCreatedFromIsSet(true);
        this.createdBy = createdBy;
        setCreatedByIsSet(true);
        this.lastUpdatedBy = lastUpdatedBy;
        setLastUpdatedByIsSet(true);
        this.facebookId = facebookId;
        setFacebookIdIsSet(true);
        this.googleId = googleId;
        setGoogleIdIsSet(true);
        this.zingmeId = zingmeId;
        setZingmeIdIsSet(true);
        this.twitterId = twitterId;
        setTwitterIdIsSet(true);
        this.yahooId = yahooId;
        setYahooIdIsSet(true);
        this.isTransparent = isTransparent;
        setIsTransparentIsSet(true);
        this.phoneNumber = phoneNumber;
        setPhoneNumberIsSet(true);
        this.locationAddr = locationAddr;
        setLocationAddrIsSet(true);
        this.emailState = emailState;
        setEmailStateIsSet(true);
        this.phoneState = phoneState;
        // After this last call the bitfield holds 268435455, the same value a complete read
        // produces.
        setPhoneStateIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TValueFields(TValueFields other) {
        // Copying the whole bitfield in one assignment carries all 28 isset flags over at once.
        // The remaining fields are primitives, so the new instance shares no mutable state with
        // other.
        __isset_bitfield = other.__isset_bitfield;
        this.timeCreated = other.timeCreated;
        this.timeUpdated = other.timeUpdated;
        this.userName = other.userName;
        this.displayName = other.displayName;
        this.userGender = other.userGender;
        this.accType = other.accType;
        this.accRole = other.accRole;
        this.avatarVersion = other.avatarVersion;
        this.birthDate = other.birthDate;
        this.status = other.status;
        this.timeLastActive = other.timeLastActive;
        this.email = other.email;
        this.locationCountry = other.locationCountry;
        this.locationState = other.locationState;
        this.locationCity = other.locationCity;
        this.createdFrom = other.createdFrom;
        this.createdBy = other.createdBy;
        this.lastUpdatedBy = other.lastUpdatedBy;
        this.facebookId = other.facebookId;
        this.googleId = other.googleId;
        this.zingmeId = other.zingmeId;
        this.twitterId = other.twitterId;
        this.yahooId = other.yahooId;
        this.isTransparent = other.isTransparent;
        this.phoneNumber = other.phoneNumber;
        this.locationAddr = other.locationAddr;
        this.emailState = other.emailState;
        this.phoneState = other.phoneState;
    }

    /**
     * Returns an independent instance built by the copy constructor; later changes to either
     * object do not show in the other.
     */
    public TValueFields deepCopy() {
        return new TValueFields(this);
    }

    /**
     * Resets the instance to the no-arg constructor state, with every bit cleared and every value
     * false. The flag and the value of each field are separate stores, so the order within each
     * pair has no effect.
     */
    @Override
    public void clear() {
        setTimeCreatedIsSet(false);
        this.timeCreated = false;
        setTimeUpdatedIsSet(false);
        this.timeUpdated = false;
        setUserNameIsSet(false);
        this.userName = false;
        setDisplayNameIsSet(false);
        this.displayName = false;
        setUserGenderIsSet(false);
        this.userGender = false;
        setAccTypeIsSet(false);
        this.accType = false;
        setAccRoleIsSet(false);
        this.accRole = false;
        setAvatarVersionIsSet(false);
        this.avatarVersion = false;
        setBirthDateIsSet(false);
        this.birthDate = false;
        setStatusIsSet(false);
        this.status = false;
        setTimeLastActiveIsSet(false);
        this.timeLastActive = false;
        setEmailIsSet(false);
        this.email = false;
        setLocationCountryIsSet(false);
        this.locationCountry = false;
        setLocationStateIsSet(false);
        this.locationState = false;
        setLocationCityIsSet(false);
        this.locationCity = false;
        setCreatedFromIsSet(false);
        this.createdFrom = false;
        setCreatedByIsSet(false);
        this.createdBy = false;
        setLastUpdatedByIsSet(false);
        this.lastUpdatedBy = false;
        setFacebookIdIsSet(false);
        this.facebookId = false;
        setGoogleIdIsSet(false);
        this.googleId = false;
        setZingmeIdIsSet(false);
        this.zingmeId = false;
        setTwitterIdIsSet(false);
        this.twitterId = false;
        setYahooIdIsSet(false);
        this.yahooId = false;
        setIsTransparentIsSet(false);
        this.isTransparent = false;
        setPhoneNumberIsSet(false);
        this.phoneNumber = false;
        setLocationAddrIsSet(false);
        this.locationAddr = false;
        setEmailStateIsSet(false);
        this.emailState = false;
        setPhoneStateIsSet(false);
        this.phoneState = false;
    }

    /**
     * Returns the stored value without checking the flag. After construction or clear() it is
     * false; after unsetTimeCreated() it is whatever was last stored.
     */
    public boolean isTimeCreated() {
        return this.timeCreated;
    }

    /**
     * Stores the value, turns on bit 0 (mask 1) and returns this for chaining. new
     * TValueFields().setTimeCreated(true).setStatus(false) leaves the bitfield at 1 + 512 = 513,
     * with both fields marked set even though one holds false.
     */
    public TValueFields setTimeCreated(boolean timeCreated) {
        this.timeCreated = timeCreated;
        setTimeCreatedIsSet(true);
        return this;
    }

    /**
     * Drops bit 0 only; the value stays, so isTimeCreated() and toString() still show it while
     * isSetTimeCreated() turns false.
     */
    public void unsetTimeCreated() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
    }

    /** Returns true if field timeCreated is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeCreated() {
        // testBit masks bit 0: a bitfield of 513 gives true and one of 512 gives false.
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
    }

    /**
     * Writes bit 0 to the given value without touching timeCreated; setTimeCreatedIsSet(false) on
     * a bitfield of 3 leaves 2.
     */
    public void setTimeCreatedIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __TIMECREATED_ISSET_ID, value);
    }

    /**
     * Plain read of the public field; getFieldValue(_Fields.TIME_UPDATED) returns the same value
     * as a boxed Boolean.
     */
    public boolean isTimeUpdated() {
        return this.timeUpdated;
    }

    /**
     * Stores the value and sets bit 1 (mask 2); on a fresh instance the bitfield moves from 0 to
     * 2.
     */
    public TValueFields setTimeUpdated(boolean timeUpdated) {
        this.timeUpdated = timeUpdated;
        setTimeUpdatedIsSet(true);
        return this;
    }

    public void unsetTimeUpdated() {
        // Clears bit 1; on a fully set instance the bitfield goes from 268435455 to 268435453.
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
    }

    /** Returns true if field timeUpdated is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeUpdated() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID);
    }

    /**
     * The constructor, clear() and both read paths call this to keep bit 1 in step with the value.
     */
    public void setTimeUpdatedIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __TIMEUPDATED_ISSET_ID, value);
    }

    /**
     * Returns the stored boolean whether or not bit 2 is set.
     */
    public boolean isUserName() {
        return this.userName;
    }

    /**
     * Stores the value and sets bit 2 (mask 4); chained after setTimeUpdated(true) on a fresh
     * instance, the bitfield reads 2 + 4 = 6.
     */
    public TValueFields setUserName(boolean userName) {
        this.userName = userName;
        setUserNameIsSet(true);
        return this;
    }

    /**
     * Clears bit 2; from 6 this leaves 2.
     */
    public void unsetUserName() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __USERNAME_ISSET_ID);
    }

    /** Returns true if field userName is set (has been assigned a value) and false otherwise */
    public boolean isSetUserName() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __USERNAME_ISSET_ID);
    }

    public void setUserNameIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __USERNAME_ISSET_ID, value);
    }

    public boolean isDisplayName() {
        return this.displayName;
    }

    /**
     * Stores the value and marks bit 3 (mask 8).
     */
    public TValueFields setDisplayName(boolean displayName) {
        this.displayName = displayName;
        setDisplayNameIsSet(true);
        return this;
    }

    /**
     * Clears the flag only; write still emits displayName with its stored value, because the
     * writers ignore flags.
     */
    public void unsetDisplayName() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __DISPLAYNAME_ISSET_ID);
    }

    /** Returns true if field displayName is set (has been assigned a value) and false otherwise */
    public boolean isSetDisplayName() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __DISPLAYNAME_ISSET_ID);
    }

    public void setDisplayNameIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __DISPLAYNAME_ISSET_ID, value);
    }

    public boolean isUserGender() {
        return this.userGender;
    }

    /**
     * Stores the value and sets bit 4 (mask 16).
     */
    public TValueFields setUserGender(boolean userGender) {
        this.userGender = userGender;
        setUserGenderIsSet(true);
        return this;
    }

    /**
     * Once this runs, compareTo ranks this instance below one whose userGender is set, provided
     * every earlier field compared equal.
     */
    public void unsetUserGender() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __USERGENDER_ISSET_ID);
    }

    /** Returns true if field userGender is set (has been assigned a value) and false otherwise */
    public boolean isSetUserGender() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __USERGENDER_ISSET_ID);
    }

    public void setUserGenderIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __USERGENDER_ISSET_ID, value);
    }

    public boolean isAccType() {
        return this.accType;
    }

    /**
     * Stores the value and sets bit 5 (mask 32); setting the first six fields, in any order, gives
     * a bitfield of 63.
     */
    public TValueFields setAccType(boolean accType) {
        this.accType = accType;
        setAccTypeIsSet(true);
        return this;
    }

    /**
     * Clears bit 5; equals is unaffected because it compares values only.
     */
    public void unsetAccType() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ACCTYPE_ISSET_ID);
    }

    /** Returns true if field accType is set (has been assigned a value) and false otherwise */
    public boolean isSetAccType() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ACCTYPE_ISSET_ID);
    }

    public void setAccTypeIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ACCTYPE_ISSET_ID, value);
    }

    public boolean isAccRole() {
        return this.accRole;
    }

    /**
     * Stores the value and sets bit 6 (mask 64).
     */
    public TValueFields setAccRole(boolean accRole) {
        this.accRole = accRole;
        setAccRoleIsSet(true);
        return this;
    }

    /**
     * After this, isSet(_Fields.ACC_ROLE) returns false while getFieldValue(_Fields.ACC_ROLE)
     * still returns the kept value.
     */
    public void unsetAccRole() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ACCROLE_ISSET_ID);
    }

    /** Returns true if field accRole is set (has been assigned a value) and false otherwise */
    public boolean isSetAccRole() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ACCROLE_ISSET_ID);
    }

    public void setAccRoleIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ACCROLE_ISSET_ID, value);
    }

    public boolean isAvatarVersion() {
        return this.avatarVersion;
    }

    /**
     * Stores the value and sets bit 7 (mask 128); together the first eight flags make 255, filling
     * the lowest byte of the bitfield.
     */
    public TValueFields setAvatarVersion(boolean avatarVersion) {
        this.avatarVersion = avatarVersion;
        setAvatarVersionIsSet(true);
        return this;
    }

    /**
     * Clears bit 7 alone; the other 27 bits keep their state.
     */
    public void unsetAvatarVersion() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __AVATARVERSION_ISSET_ID);
    }

    /** Returns true if field avatarVersion is set (has been assigned a value) and false otherwise */
    public boolean isSetAvatarVersion() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __AVATARVERSION_ISSET_ID);
    }

    public void setAvatarVersionIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __AVATARVERSION_ISSET_ID, value);
    }

    public boolean isBirthDate() {
        return this.birthDate;
    }

    /**
     * Stores the value and sets bit 8 (mask 256), the first flag above the lowest byte.
     */
    public TValueFields setBirthDate(boolean birthDate) {
        this.birthDate = birthDate;
        setBirthDateIsSet(true);
        return this;
    }

    /**
     * Clears bit 8; from 511 (bits 0 to 8) this leaves 255.
     */
    public void unsetBirthDate() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
    }

    /** Returns true if field birthDate is set (has been assigned a value) and false otherwise */
    public boolean isSetBirthDate() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
    }

    public void setBirthDateIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __BIRTHDATE_ISSET_ID, value);
    }

    public boolean isStatus() {
        return this.status;
    }

    /**
     * Stores the value and sets bit 9 (mask 512). Its wire id is 10, one above the bit index, as
     * holds for all of ids 1 to 12.
     */
    public TValueFields setStatus(boolean status) {
        this.status = status;
        setStatusIsSet(true);
        return this;
    }

    /**
     * Clears bit 9; from 513 this leaves 1.
     */
    public void unsetStatus() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
    }

    public void setStatusIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
    }

    public boolean isTimeLastActive() {
        return this.timeLastActive;
    }

    /**
     * Stores the value and sets bit 10 (mask 1024); wire id 11.
     */
    public TValueFields setTimeLastActive(boolean timeLastActive) {
        this.timeLastActive = timeLastActive;
        setTimeLastActiveIsSet(true);
        return this;
    }

    /**
     * Clears bit 10 and leaves the stored value as it was.
     */
    public void unsetTimeLastActive() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID);
    }

    /** Returns true if field timeLastActive is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeLastActive() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID);
    }

    public void setTimeLastActiveIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID, value);
    }

    public boolean isEmail() {
        return this.email;
    }

    /**
     * Stores the value and sets bit 11 (mask 2048). Wire id 12 is the last id that equals its bit
     * index plus one.
     */
    public TValueFields setEmail(boolean email) {
        this.email = email;
        setEmailIsSet(true);
        return this;
    }

    /**
     * Clears bit 11; the next standard read into this instance must supply id 12 again or fail its
     * required check.
     */
    public void unsetEmail() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __EMAIL_ISSET_ID);
    }

    /** Returns true if field email is set (has been assigned a value) and false otherwise */
    public boolean isSetEmail() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __EMAIL_ISSET_ID);
    }

    public void setEmailIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __EMAIL_ISSET_ID, value);
    }

    public boolean isLocationCountry() {
        return this.locationCountry;
    }

    /**
     * Stores the value and sets bit 12 (mask 4096), yet its wire id is 14. From here on the bit
     * index trails the id by two, because id 13 has no field.
     */
    public TValueFields setLocationCountry(boolean locationCountry) {
        this.locationCountry = locationCountry;
        setLocationCountryIsSet(true);
        return this;
    }

    /**
     * Clears bit 12, the bit for wire id 14.
     */
    public void unsetLocationCountry() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
    }

    /** Returns true if field locationCountry is set (has been assigned a value) and false otherwise */
    public boolean isSetLocationCountry() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
    }

    public void setLocationCountryIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID, value);
    }

    public boolean isLocationState() {
        return this.locationState;
    }

    /**
     * Stores the value and sets bit 13 (mask 8192); wire id 15.
     */
    public TValueFields setLocationState(boolean locationState) {
        this.locationState = locationState;
        setLocationStateIsSet(true);
        return this;
    }

    /**
     * Clears bit 13; the value is kept.
     */
    public void unsetLocationState() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
    }

    /** Returns true if field locationState is set (has been assigned a value) and false otherwise */
    public boolean isSetLocationState() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
    }

    public void setLocationStateIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID, value);
    }

    public boolean isLocationCity() {
        return this.locationCity;
    }

    /**
     * Stores the value and sets bit 14 (mask 16384); wire id 16.
     */
    public TValueFields setLocationCity(boolean locationCity) {
        this.locationCity = locationCity;
        setLocationCityIsSet(true);
        return this;
    }

    /**
     * Clears bit 14; the value is kept.
     */
    public void unsetLocationCity() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
    }

    /** Returns true if field locationCity is set (has been assigned a value) and false otherwise */
    public boolean isSetLocationCity() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
    }

    public void setLocationCityIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID, value);
    }

    public boolean isCreatedFrom() {
        return this.createdFrom;
    }

    /**
     * Stores the value and sets bit 15 (mask 32768). Wire id 18 is three above the bit index,
     * since id 17 is also unused.
     */
    public TValueFields setCreatedFrom(boolean createdFrom) {
        this.createdFrom = createdFrom;
        setCreatedFromIsSet(true);
        return this;
    }

    /**
     * Clears bit 15; with bits 0 to 15 all set, the bitfield goes from 65535 to 32767.
     */
    public void unsetCreatedFrom() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CREATEDFROM_ISSET_ID);
    }

    /** Returns true if field createdFrom is set (has been assigned a value) and false otherwise */
    public boolean isSetCreatedFrom() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CREATEDFROM_ISSET_ID);
    }

    public void setCreatedFromIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CREATEDFROM_ISSET_ID, value);
    }

    public boolean isCreatedBy() {
        return this.createdBy;
    }

    /**
     * Stores the value and sets bit 16 (mask 65536), the first flag above the low 16 bits; wire id
     * 19.
     */
    public TValueFields setCreatedBy(boolean createdBy) {
        this.createdBy = createdBy;
        setCreatedByIsSet(true);
        return this;
    }

    /**
     * Clears bit 16; the value is kept.
     */
    public void unsetCreatedBy() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CREATEDBY_ISSET_ID);
    }

    /** Returns true if field createdBy is set (has been assigned a value) and false otherwise */
    public boolean isSetCreatedBy() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CREATEDBY_ISSET_ID);
    }

    public void setCreatedByIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CREATEDBY_ISSET_ID, value);
    }

    public boolean isLastUpdatedBy() {
        return this.lastUpdatedBy;
    }

    /**
     * Stores the value and sets bit 17 (mask 131072); wire id 20.
     */
    public TValueFields setLastUpdatedBy(boolean lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
        setLastUpdatedByIsSet(true);
        return this;
    }

    /**
     * Clears bit 17; the value is kept.
     */
    public void unsetLastUpdatedBy() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID);
    }

    /** Returns true if field lastUpdatedBy is set (has been assigned a value) and false otherwise */
    public boolean isSetLastUpdatedBy() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID);
    }

    public void setLastUpdatedByIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID, value);
    }

    public boolean isFacebookId() {
        return this.facebookId;
    }

    /**
     * Stores the value and sets bit 18 (mask 262144); wire id 21.
     */
    public TValueFields setFacebookId(boolean facebookId) {
        this.facebookId = facebookId;
        setFacebookIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 18; the value is kept.
     */
    public void unsetFacebookId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __FACEBOOKID_ISSET_ID);
    }

    /** Returns true if field facebookId is set (has been assigned a value) and false otherwise */
    public boolean isSetFacebookId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __FACEBOOKID_ISSET_ID);
    }

    public void setFacebookIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __FACEBOOKID_ISSET_ID, value);
    }

    public boolean isGoogleId() {
        return this.googleId;
    }

    /**
     * Stores the value and sets bit 19 (mask 524288); wire id 22.
     */
    public TValueFields setGoogleId(boolean googleId) {
        this.googleId = googleId;
        setGoogleIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 19; the value is kept.
     */
    public void unsetGoogleId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __GOOGLEID_ISSET_ID);
    }

    /** Returns true if field googleId is set (has been assigned a value) and false otherwise */
    public boolean isSetGoogleId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __GOOGLEID_ISSET_ID);
    }

    public void setGoogleIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __GOOGLEID_ISSET_ID, value);
    }

    public boolean isZingmeId() {
        return this.zingmeId;
    }

    /**
     * Stores the value and sets bit 20 (mask 1048576); wire id 23.
     */
    public TValueFields setZingmeId(boolean zingmeId) {
        this.zingmeId = zingmeId;
        setZingmeIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 20; the value is kept.
     */
    public void unsetZingmeId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ZINGMEID_ISSET_ID);
    }

    /** Returns true if field zingmeId is set (has been assigned a value) and false otherwise */
    public boolean isSetZingmeId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ZINGMEID_ISSET_ID);
    }

    public void setZingmeIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ZINGMEID_ISSET_ID, value);
    }

    public boolean isTwitterId() {
        return this.twitterId;
    }

    /**
     * Stores the value and sets bit 21 (mask 2097152); wire id 24.
     */
    public TValueFields setTwitterId(boolean twitterId) {
        this.twitterId = twitterId;
        setTwitterIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 21; the value is kept.
     */
    public void unsetTwitterId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __TWITTERID_ISSET_ID);
    }

    /** Returns true if field twitterId is set (has been assigned a value) and false otherwise */
    public boolean isSetTwitterId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __TWITTERID_ISSET_ID);
    }

    public void setTwitterIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __TWITTERID_ISSET_ID, value);
    }

    public boolean isYahooId() {
        return this.yahooId;
    }

    /**
     * Stores the value and sets bit 22 (mask 4194304). Its wire id 25 is the last before the gap
     * from 26 to 29.
     */
    public TValueFields setYahooId(boolean yahooId) {
        this.yahooId = yahooId;
        setYahooIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 22; the value is kept.
     */
    public void unsetYahooId() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __YAHOOID_ISSET_ID);
    }

    /** Returns true if field yahooId is set (has been assigned a value) and false otherwise */
    public boolean isSetYahooId() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __YAHOOID_ISSET_ID);
    }

    public void setYahooIdIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __YAHOOID_ISSET_ID, value);
    }

    /**
     * Returns the isTransparent field; the accessor name carries the doubled is prefix.
     */
    public boolean isIsTransparent() {
        return this.isTransparent;
    }

    /**
     * Stores the value and sets bit 23 (mask 8388608). Wire id 30 sits seven above the bit index
     * after the unused ids.
     */
    public TValueFields setIsTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
        setIsTransparentIsSet(true);
        return this;
    }

    /**
     * Clears bit 23; the value is kept.
     */
    public void unsetIsTransparent() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID);
    }

    /** Returns true if field isTransparent is set (has been assigned a value) and false otherwise */
    public boolean isSetIsTransparent() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID);
    }

    public void setIsTransparentIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID, value);
    }

    public boolean isPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Stores the value and sets bit 24 (mask 16777216); wire id 31.
     */
    public TValueFields setPhoneNumber(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
        setPhoneNumberIsSet(true);
        return this;
    }

    /**
     * Clears bit 24; the value is kept.
     */
    public void unsetPhoneNumber() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PHONENUMBER_ISSET_ID);
    }

    /** Returns true if field phoneNumber is set (has been assigned a value) and false otherwise */
    public boolean isSetPhoneNumber() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PHONENUMBER_ISSET_ID);
    }

    public void setPhoneNumberIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PHONENUMBER_ISSET_ID, value);
    }

    public boolean isLocationAddr() {
        return this.locationAddr;
    }

    /**
     * Stores the value and sets bit 25 (mask 33554432); wire id 32.
     */
    public TValueFields setLocationAddr(boolean locationAddr) {
        this.locationAddr = locationAddr;
        setLocationAddrIsSet(true);
        return this;
    }

    /**
     * Clears bit 25; the value is kept.
     */
    public void unsetLocationAddr() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __LOCATIONADDR_ISSET_ID);
    }

    /** Returns true if field locationAddr is set (has been assigned a value) and false otherwise */
    public boolean isSetLocationAddr() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __LOCATIONADDR_ISSET_ID);
    }

    public void setLocationAddrIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __LOCATIONADDR_ISSET_ID, value);
    }

    public boolean isEmailState() {
        return this.emailState;
    }

    /**
     * Stores the value and sets bit 26 (mask 67108864); wire id 33.
     */
    public TValueFields setEmailState(boolean emailState) {
        this.emailState = emailState;
        setEmailStateIsSet(true);
        return this;
    }

    /**
     * Clears bit 26; the value is kept.
     */
    public void unsetEmailState() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __EMAILSTATE_ISSET_ID);
    }

    /** Returns true if field emailState is set (has been assigned a value) and false otherwise */
    public boolean isSetEmailState() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __EMAILSTATE_ISSET_ID);
    }

    public void setEmailStateIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __EMAILSTATE_ISSET_ID, value);
    }

    public boolean isPhoneState() {
        return this.phoneState;
    }

    /**
     * Stores the value and sets bit 27 (mask 134217728), the highest bit in use. With all 28 bits
     * on, the bitfield is 2 × 134217728 − 1 = 268435455.
     */
    public TValueFields setPhoneState(boolean phoneState) {
        this.phoneState = phoneState;
        setPhoneStateIsSet(true);
        return this;
    }

    /**
     * Clears bit 27; a full bitfield of 268435455 drops to 134217727.
     */
    public void unsetPhoneState() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __PHONESTATE_ISSET_ID);
    }

    /** Returns true if field phoneState is set (has been assigned a value) and false otherwise */
    public boolean isSetPhoneState() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __PHONESTATE_ISSET_ID);
    }

    /**
     * Last of the flag writers; like the others it leaves phoneState's value untouched.
     */
    public void setPhoneStateIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __PHONESTATE_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields, for Thrift code that works by reflection. A null value
     * clears the field's flag and keeps its stored value. Any other value must be a Boolean, which
     * is unboxed into the matching typed setter. A null field throws NullPointerException from the
     * switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case TIME_CREATED:
            // Null is the only way to unset a field through this method; passing Boolean.FALSE
            // still marks the field set.
            if (value == null) {
                unsetTimeCreated();
            } else {
                // The cast then unboxes; a non-Boolean value such as the string "true" throws
                // ClassCastException instead of being converted.
                setTimeCreated((Boolean)value);
            }
            break;

        case TIME_UPDATED:
            if (value == null) {
                unsetTimeUpdated();
            } else {
                setTimeUpdated((Boolean)value);
            }
            break;

        case USER_NAME:
            if (value == null) {
                unsetUserName();
            } else {
                setUserName((Boolean)value);
            }
            break;

        case DISPLAY_NAME:
            if (value == null) {
                unsetDisplayName();
            } else {
                setDisplayName((Boolean)value);
            }
            break;

        case USER_GENDER:
            if (value == null) {
                unsetUserGender();
            } else {
                setUserGender((Boolean)value);
            }
            break;

        case ACC_TYPE:
            if (value == null) {
                unsetAccType();
            } else {
                setAccType((Boolean)value);
            }
            break;

        case ACC_ROLE:
            if (value == null) {
                unsetAccRole();
            } else {
                setAccRole((Boolean)value);
            }
            break;

        case AVATAR_VERSION:
            if (value == null) {
                unsetAvatarVersion();
            } else {
                setAvatarVersion((Boolean)value);
            }
            break;

        case BIRTH_DATE:
            if (value == null) {
                unsetBirthDate();
            } else {
                setBirthDate((Boolean)value);
            }
            break;

        case STATUS:
            if (value == null) {
                unsetStatus();
            } else {
                setStatus((Boolean)value);
            }
            break;

        case TIME_LAST_ACTIVE:
            if (value == null) {
                unsetTimeLastActive();
            } else {
                setTimeLastActive((Boolean)value);
            }
            break;

        case EMAIL:
            if (value == null) {
                unsetEmail();
            } else {
                setEmail((Boolean)value);
            }
            break;

        // Same pattern as above: null unsets, anything else goes through the typed setter, which
        // marks bit 12 for this id-14 field.
        case LOCATION_COUNTRY:
            if (value == null) {
                unsetLocationCountry();
            } else {
                setLocationCountry((Boolean)value);
            }
            break;

        case LOCATION_STATE:
            if (value == null) {
                unsetLocationState();
            } else {
                setLocationState((Boolean)value);
            }
            break;

        case LOCATION_CITY:
            if (value == null) {
                unsetLocationCity();
            } else {
                setLocationCity((Boolean)value);
            }
            break;

        case CREATED_FROM:
            if (value == null) {
                unsetCreatedFrom();
            } else {
                setCreatedFrom((Boolean)value);
            }
            break;

        case CREATED_BY:
            if (value == null) {
                unsetCreatedBy();
            } else {
                setCreatedBy((Boolean)value);
            }
            break;

        case LAST_UPDATED_BY:
            if (value == null) {
                unsetLastUpdatedBy();
            } else {
                setLastUpdatedBy((Boolean)value);
            }
            break;

        case FACEBOOK_ID:
            if (value == null) {
                unsetFacebookId();
            } else {
                setFacebookId((Boolean)value);
            }
            break;

        case GOOGLE_ID:
            if (value == null) {
                unsetGoogleId();
            } else {
                setGoogleId((Boolean)value);
            }
            break;

        case ZINGME_ID:
            if (value == null) {
                unsetZingmeId();
            } else {
                setZingmeId((Boolean)value);
            }
            break;

        case TWITTER_ID:
            if (value == null) {
                unsetTwitterId();
            } else {
                setTwitterId((Boolean)value);
            }
            break;

        case YAHOO_ID:
            if (value == null) {
                unsetYahooId();
            } else {
                setYahooId((Boolean)value);
            }
            break;

        // The same cast-and-unbox step as the other cases, routed to setIsTransparent, which marks
        // bit 23.
        case IS_TRANSPARENT:
            if (value == null) {
                unsetIsTransparent();
            } else {
                setIsTransparent((Boolean)value);
            }
            break;

        case PHONE_NUMBER:
            if (value == null) {
                unsetPhoneNumber();
            } else {
                setPhoneNumber((Boolean)value);
            }
            break;

        case LOCATION_ADDR:
            if (value == null) {
                unsetLocationAddr();
            } else {
                setLocationAddr((Boolean)value);
            }
            break;

        case EMAIL_STATE:
            if (value == null) {
                unsetEmailState();
            } else {
                setEmailState((Boolean)value);
            }
            break;

        case PHONE_STATE:
            if (value == null) {
                unsetPhoneState();
            } else {
                setPhoneState((Boolean)value);
            }
            break;

        }
    }

    /**
     * Returns the stored value of the given field, autoboxed as Boolean, without consulting its
     * flag. An unset field therefore yields false on a fresh or cleared instance, or the last
     * value stored. A null field throws NullPointerException from the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case TIME_CREATED:
            return isTimeCreated();

        case TIME_UPDATED:
            return isTimeUpdated();

        case USER_NAME:
            return isUserName();

        case DISPLAY_NAME:
            return isDisplayName();

        case USER_GENDER:
            return isUserGender();

        case ACC_TYPE:
            return isAccType();

        case ACC_ROLE:
            return isAccRole();

        case AVATAR_VERSION:
            return isAvatarVersion();

        case BIRTH_DATE:
            return isBirthDate();

        case STATUS:
            return isStatus();

        case TIME_LAST_ACTIVE:
            return isTimeLastActive();

        case EMAIL:
            return isEmail();

        case LOCATION_COUNTRY:
            return isLocationCountry();

        case LOCATION_STATE:
            return isLocationState();

        case LOCATION_CITY:
            return isLocationCity();

        case CREATED_FROM:
            return isCreatedFrom();

        case CREATED_BY:
            return isCreatedBy();

        case LAST_UPDATED_BY:
            return isLastUpdatedBy();

        case FACEBOOK_ID:
            return isFacebookId();

        case GOOGLE_ID:
            return isGoogleId();

        case ZINGME_ID:
            return isZingmeId();

        case TWITTER_ID:
            return isTwitterId();

        case YAHOO_ID:
            return isYahooId();

        // Calls the doubled-prefix accessor isIsTransparent.
        case IS_TRANSPARENT:
            return isIsTransparent();

        case PHONE_NUMBER:
            return isPhoneNumber();

        case LOCATION_ADDR:
            return isLocationAddr();

        case EMAIL_STATE:
            return isEmailState();

        case PHONE_STATE:
            return isPhoneState();

        }
        // Each of the 28 constants has a case above, so this line is reached only when a constant
        // lacks a case.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, this method rejects a null field explicitly with
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Each case defers to that field's testBit accessor. After new
        // TValueFields().setEmail(true), isSet(_Fields.EMAIL) is true and isSet(_Fields.STATUS) is
        // false.
        switch (field) {
        case TIME_CREATED:
            return isSetTimeCreated();
        case TIME_UPDATED:
            return isSetTimeUpdated();
        case USER_NAME:
            return isSetUserName();
        case DISPLAY_NAME:
            return isSetDisplayName();
        case USER_GENDER:
            return isSetUserGender();
        case ACC_TYPE:
            return isSetAccType();
        case ACC_ROLE:
            return isSetAccRole();
        case AVATAR_VERSION:
            return isSetAvatarVersion();
        case BIRTH_DATE:
            return isSetBirthDate();
        case STATUS:
            return isSetStatus();
        case TIME_LAST_ACTIVE:
            return isSetTimeLastActive();
        case EMAIL:
            return isSetEmail();
        case LOCATION_COUNTRY:
            return isSetLocationCountry();
        case LOCATION_STATE:
            return isSetLocationState();
        case LOCATION_CITY:
            return isSetLocationCity();
        case CREATED_FROM:
            return isSetCreatedFrom();
        case CREATED_BY:
            return isSetCreatedBy();
        case LAST_UPDATED_BY:
            return isSetLastUpdatedBy();
        case FACEBOOK_ID:
            return isSetFacebookId();
        case GOOGLE_ID:
            return isSetGoogleId();
        case ZINGME_ID:
            return isSetZingmeId();
        case TWITTER_ID:
            return isSetTwitterId();
        case YAHOO_ID:
            return isSetYahooId();
        case IS_TRANSPARENT:
            return isSetIsTransparent();
        case PHONE_NUMBER:
            return isSetPhoneNumber();
        case LOCATION_ADDR:
            return isSetLocationAddr();
        case EMAIL_STATE:
            return isSetEmailState();
        case PHONE_STATE:
            return isSetPhoneState();
        }
        // Reached only when the switch has no case for the given constant.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Null is unequal to any instance.
        if (that == null)
            return false;
        // instanceof also accepts subclasses; the typed overload then compares only the fields
        // declared here.
        if (that instanceof TValueFields)
            return this.equals((TValueFields)that);
        return false;
    }

    /**
     * Compares the 28 values in id order and returns at the first difference. The isset flags are
     * not consulted, so an unset false and a set false compare equal, as do two instances that
     * differ only in their bitfields.
     */
    public boolean equals(TValueFields that) {
        if (that == null)
            return false;

        // Both presence variables are fixed at true, so the block below is always entered and goes
        // straight to the value test.
        boolean this_present_timeCreated = true;
        boolean that_present_timeCreated = true;
        if (this_present_timeCreated || that_present_timeCreated) {
            // With both presence values true this condition is false, so this early return is not
            // taken.
            if (!(this_present_timeCreated && that_present_timeCreated))
                return false;
            // For booleans != is an exact test: true against false returns false at once.
            if (this.timeCreated != that.timeCreated)
                return false;
        }

        boolean this_present_timeUpdated = true;
        boolean that_present_timeUpdated = true;
        if (this_present_timeUpdated || that_present_timeUpdated) {
            if (!(this_present_timeUpdated && that_present_timeUpdated))
                return false;
            if (this.timeUpdated != that.timeUpdated)
                return false;
        }

        boolean this_present_userName = true;
        boolean that_present_userName = true;
        if (this_present_userName || that_present_userName) {
            if (!(this_present_userName && that_present_userName))
                return false;
            if (this.userName != that.userName)
                return false;
        }

        boolean this_present_displayName = true;
        boolean that_present_displayName = true;
        if (this_present_displayName || that_present_displayName) {
            if (!(this_present_displayName && that_present_displayName))
                return false;
            // Reached only when every earlier value matched; the first mismatch ends the
            // comparison.
            if (this.displayName != that.displayName)
                return false;
        }

        boolean this_present_userGender = true;
        boolean that_present_userGender = true;
        if (this_present_userGender || that_present_userGender) {
            if (!(this_present_userGender && that_present_userGender))
                return false;
            if (this.userGender != that.userGender)
                return false;
        }

        boolean this_present_accType = true;
        boolean that_present_accType = true;
        if (this_present_accType || that_present_accType) {
            if (!(this_present_accType && that_present_accType))
                return false;
            if (this.accType != that.accType)
                return false;
        }

        boolean this_present_accRole = true;
        boolean that_present_accRole = true;
        if (this_present_accRole || that_present_accRole) {
            if (!(this_present_accRole && that_present_accRole))
                return false;
            if (this.accRole != that.accRole)
                return false;
        }

        boolean this_present_avatarVersion = true;
        boolean that_present_avatarVersion = true;
        if (this_present_avatarVersion || that_present_avatarVersion) {
            if (!(this_present_avatarVersion && that_present_avatarVersion))
                return false;
            if (this.avatarVersion != that.avatarVersion)
                return false;
        }

        boolean this_present_birthDate = true;
        boolean that_present_birthDate = true;
        if (this_present_birthDate || that_present_birthDate) {
            if (!(this_present_birthDate && that_present_birthDate))
                return false;
            if (this.birthDate != that.birthDate)
                return false;
        }

        boolean this_present_status = true;
        boolean that_present_status = true;
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status))
                return false;
            if (this.status != that.status)
                return false;
        }

        boolean this_present_timeLastActive = true;
        boolean that_present_timeLastActive = true;
        if (this_present_timeLastActive || that_present_timeLastActive) {
            if (!(this_present_timeLastActive && that_present_timeLastActive))
                return false;
            if (this.timeLastActive != that.timeLastActive)
                return false;
        }

        boolean this_present_email = true;
        boolean that_present_email = true;
        if (this_present_email || that_present_email) {
            if (!(this_present_email && that_present_email))
                return false;
            if (this.email != that.email)
                return false;
        }

        boolean this_present_locationCountry = true;
        boolean that_present_locationCountry = true;
        if (this_present_locationCountry || that_present_locationCountry) {
            if (!(this_present_locationCountry && that_present_locationCountry))
                return false;
            // The id-14 field is compared like the rest; id gaps and bit positions play no part
            // here.
            if (this.locationCountry != that.locationCountry)
                return false;
        }

        boolean this_present_locationState = true;
        boolean that_present_locationState = true;
        if (this_present_locationState || that_present_locationState) {
            if (!(this_present_locationState && that_present_locationState))
                return false;
            if (this.locationState != that.locationState)
                return false;
        }

        boolean this_present_locationCity = true;
        boolean that_present_locationCity = true;
        if (this_present_locationCity || that_present_locationCity) {
            if (!(this_present_locationCity && that_present_locationCity))
                return false;
            if (this.locationCity != that.locationCity)
                return false;
        }

        boolean this_present_createdFrom = true;
        boolean that_present_createdFrom = true;
        if (this_present_createdFrom || that_present_createdFrom) {
            if (!(this_present_createdFrom && that_present_createdFrom))
                return false;
            if (this.createdFrom != that.createdFrom)
                return false;
        }

        boolean this_present_createdBy = true;
        boolean that_present_createdBy = true;
        if (this_present_createdBy || that_present_createdBy) {
            if (!(this_present_createdBy && that_present_createdBy))
                return false;
            if (this.createdBy != that.createdBy)
                return false;
        }

        boolean this_present_lastUpdatedBy = true;
        boolean that_present_lastUpdatedBy = true;
        if (this_present_lastUpdatedBy || that_present_lastUpdatedBy) {
            if (!(this_present_lastUpdatedBy && that_present_lastUpdatedBy))
                return false;
            if (this.lastUpdatedBy != that.lastUpdatedBy)
                return false;
        }

        boolean this_present_facebookId = true;
        boolean that_present_facebookId = true;
        if (this_present_facebookId || that_present_facebookId) {
            if (!(this_present_facebookId && that_present_facebookId))
                return false;
            if (this.facebookId != that.facebookId)
                return false;
        }

        boolean this_present_googleId = true;
        boolean that_present_googleId = true;
        if (this_present_googleId || that_present_googleId) {
            if (!(this_present_googleId && that_present_googleId))
                return false;
            if (this.googleId != that.googleId)
                return false;
        }

        boolean this_present_zingmeId = true;
        boolean that_present_zingmeId = true;
        if (this_present_zingmeId || that_present_zingmeId) {
            if (!(this_present_zingmeId && that_present_zingmeId))
                return false;
            if (this.zingmeId != that.zingmeId)
                return false;
        }

        boolean this_present_twitterId = true;
        boolean that_present_twitterId = true;
        if (this_present_twitterId || that_present_twitterId) {
            if (!(this_present_twitterId && that_present_twitterId))
                return false;
            if (this.twitterId != that.twitterId)
                return false;
        }

        boolean this_present_yahooId = true;
        boolean that_present_yahooId = true;
        if (this_present_yahooId || that_present_yahooId) {
            if (!(this_present_yahooId && that_present_yahooId))
                return false;
            if (this.yahooId != that.yahooId)
                return false;
        }

        boolean this_present_isTransparent = true;
        boolean that_present_isTransparent = true;
        if (this_present_isTransparent || that_present_isTransparent) {
            if (!(this_present_isTransparent && that_present_isTransparent))
                return false;
            // Same exact value test for the field with wire id 30.
            if (this.isTransparent != that.isTransparent)
                return false;
        }

        boolean this_present_phoneNumber = true;
        boolean that_present_phoneNumber = true;
        if (this_present_phoneNumber || that_present_phoneNumber) {
            if (!(this_present_phoneNumber && that_present_phoneNumber))
                return false;
            if (this.phoneNumber != that.phoneNumber)
                return false;
        }

        boolean this_present_locationAddr = true;
        boolean that_present_locationAddr = true;
        if (this_present_locationAddr || that_present_locationAddr) {
            if (!(this_present_locationAddr && that_present_locationAddr))
                return false;
            if (this.locationAddr != that.locationAddr)
                return false;
        }

        boolean this_present_emailState = true;
        boolean that_present_emailState = true;
        if (this_present_emailState || that_present_emailState) {
            if (!(this_present_emailState && that_present_emailState))
                return false;
            if (this.emailState != that.emailState)
                return false;
        }

        boolean this_present_phoneState = true;
        boolean that_present_phoneState = true;
        if (this_present_phoneState || that_present_phoneState) {
            if (!(this_present_phoneState && that_present_phoneState))
                return false;
            if (this.phoneState != that.phoneState)
                return false;
        }

        // Reached only when all 28 value pairs match.
        return true;
    }

    /**
     * Every instance returns 0, so any two instances that equals reports equal also share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders instances field by field in id order. For each field the isset flag is compared first
     * and then, if both are set, the value, both with Boolean ordering where false comes before
     * true. If this has timeCreated unset and other has it set, the result is negative without
     * looking further. A null other throws NullPointerException at the class check.
     */
    public int compareTo(TValueFields other) {
        // Instances of different runtime classes are ordered by their fully qualified class names
        // alone, before any field is examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Holds the latest field result; any non-zero value is returned at once.
        int lastComparison = 0;

        // Boolean.compareTo ranks false below true, so an unset flag sorts first: unset against
        // set gives a negative result.
        lastComparison = Boolean.valueOf(isSetTimeCreated()).compareTo(other.isSetTimeCreated());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both flags are equal, so testing this side alone is enough. When both
        // are unset the values are ignored even if they differ.
        if (isSetTimeCreated()) {
            // TBaseHelper compares the two booleans with the same false-before-true order, so
            // false against true is negative.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeCreated, other.timeCreated);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Second key: the timeUpdated flag and then its value, reached only when timeCreated tied
        // on both.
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
        lastComparison = Boolean.valueOf(isSetUserName()).compareTo(other.isSetUserName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userName, other.userName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(other.isSetDisplayName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDisplayName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.displayName, other.displayName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserGender()).compareTo(other.isSetUserGender());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserGender()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userGender, other.userGender);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccType()).compareTo(other.isSetAccType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.accType, other.accType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccRole()).compareTo(other.isSetAccRole());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccRole()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.accRole, other.accRole);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAvatarVersion()).compareTo(other.isSetAvatarVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAvatarVersion()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.avatarVersion, other.avatarVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBirthDate()).compareTo(other.isSetBirthDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBirthDate()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.birthDate, other.birthDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Tenth key. Two fully set instances that differ only in status compare by status alone:
        // false against true yields a negative result.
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
        lastComparison = Boolean.valueOf(isSetTimeLastActive()).compareTo(other.isSetTimeLastActive());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTimeLastActive()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeLastActive, other.timeLastActive);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEmail()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.email, other.email);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The id-14 field is compared by its own flag (bit 12) and value, in declaration order, as
        // ids have no part in the ordering.
        lastComparison = Boolean.valueOf(isSetLocationCountry()).compareTo(other.isSetLocationCountry());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationCountry()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationCountry, other.locationCountry);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationState()).compareTo(other.isSetLocationState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationState, other.locationState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationCity()).compareTo(other.isSetLocationCity());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationCity()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationCity, other.locationCity);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatedFrom()).compareTo(other.isSetCreatedFrom());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedFrom()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.createdFrom, other.createdFrom);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreatedBy()).compareTo(other.isSetCreatedBy());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreatedBy()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.createdBy, other.createdBy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLastUpdatedBy()).compareTo(other.isSetLastUpdatedBy());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastUpdatedBy()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastUpdatedBy, other.lastUpdatedBy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFacebookId()).compareTo(other.isSetFacebookId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFacebookId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.facebookId, other.facebookId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGoogleId()).compareTo(other.isSetGoogleId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGoogleId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.googleId, other.googleId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetZingmeId()).compareTo(other.isSetZingmeId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetZingmeId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.zingmeId, other.zingmeId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTwitterId()).compareTo(other.isSetTwitterId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTwitterId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.twitterId, other.twitterId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetYahooId()).compareTo(other.isSetYahooId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetYahooId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yahooId, other.yahooId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsTransparent()).compareTo(other.isSetIsTransparent());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsTransparent()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isTransparent, other.isTransparent);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(other.isSetPhoneNumber());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhoneNumber()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocationAddr()).compareTo(other.isSetLocationAddr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocationAddr()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationAddr, other.locationAddr);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEmailState()).compareTo(other.isSetEmailState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEmailState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.emailState, other.emailState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Last key. Instances tied through all 28 flag-and-value pairs fall through to the 0
        // below.
        lastComparison = Boolean.valueOf(isSetPhoneState()).compareTo(other.isSetPhoneState());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhoneState()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneState, other.phoneState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Every flag and every set value matched.
        return 0;
    }

    /**
     * Delegates to findByThriftId, so an unknown id returns null rather than throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory for the protocol's scheme class and decodes into this instance. Bits
     * already set are not cleared first, so on a reused instance the standard scheme's required
     * checks can pass for fields missing from the new data.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Mirror of read: encodes this instance with the scheme matching the protocol, obtaining a new
     * scheme object from the factory on each call.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Builds text such as TValueFields(timeCreated:false, timeUpdated:true, ...) listing all 28
     * stored values in id order, whatever their isset flags.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TValueFields(");
        // Tracks whether a separator is due before the next entry.
        boolean first = true;

        // The first entry has no leading separator. Values come straight from the fields, so unset
        // fields print as false or as their kept value.
        sb.append("timeCreated:");
        sb.append(this.timeCreated);
        first = false;
        // first is already false here, so this and every later check appends ", " before the next
        // name.
        if (!first) sb.append(", ");
        sb.append("timeUpdated:");
        sb.append(this.timeUpdated);
        first = false;
        if (!first) sb.append(", ");
        sb.append("userName:");
        sb.append(this.userName);
        first = false;
        if (!first) sb.append(", ");
        sb.append("displayName:");
        sb.append(this.displayName);
        first = false;
        if (!first) sb.append(", ");
        sb.append("userGender:");
        sb.append(this.userGender);
        first = false;
        if (!first) sb.append(", ");
        sb.append("accType:");
        sb.append(this.accType);
        first = false;
        if (!first) sb.append(", ");
        sb.append("accRole:");
        sb.append(this.accRole);
        first = false;
        if (!first) sb.append(", ");
        sb.append("avatarVersion:");
        sb.append(this.avatarVersion);
        first = false;
        if (!first) sb.append(", ");
        sb.append("birthDate:");
        sb.append(this.birthDate);
        first = false;
        if (!first) sb.append(", ");
        sb.append("status:");
        sb.append(this.status);
        first = false;
        if (!first) sb.append(", ");
        sb.append("timeLastActive:");
        sb.append(this.timeLastActive);
        first = false;
        if (!first) sb.append(", ");
        sb.append("email:");
        sb.append(this.email);
        first = false;
        if (!first) sb.append(", ");
        sb.append("locationCountry:");
        sb.append(this.locationCountry);
        first = false;
        if (!first) sb.append(", ");
        sb.append("locationState:");
        sb.append(this.locationState);
        first = false;
        if (!first) sb.append(", ");
        sb.append("locationCity:");
        sb.append(this.locationCity);
        first = false;
        if (!first) sb.append(", ");
        sb.append("createdFrom:");
        sb.append(this.createdFrom);
        first = false;
        if (!first) sb.append(", ");
        sb.append("createdBy:");
        sb.append(this.createdBy);
        first = false;
        if (!first) sb.append(", ");
        sb.append("lastUpdatedBy:");
        sb.append(this.lastUpdatedBy);
        first = false;
        if (!first) sb.append(", ");
        sb.append("facebookId:");
        sb.append(this.facebookId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("googleId:");
        sb.append(this.googleId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("zingmeId:");
        sb.append(this.zingmeId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("twitterId:");
        sb.append(this.twitterId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("yahooId:");
        sb.append(this.yahooId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("isTransparent:");
        sb.append(this.isTransparent);
        first = false;
        if (!first) sb.append(", ");
        sb.append("phoneNumber:");
        sb.append(this.phoneNumber);
        first = false;
        if (!first) sb.append(", ");
        sb.append("locationAddr:");
        sb.append(this.locationAddr);
        first = false;
        if (!first) sb.append(", ");
        sb.append("emailState:");
        sb.append(this.emailState);
        first = false;
        if (!first) sb.append(", ");
        sb.append("phoneState:");
        sb.append(this.phoneState);
        first = false;
        // Closes the list; no separator trails the last value because the check runs before each
        // name.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty body, called by the standard scheme before writing and after reading, so both
     * currently pass with no extra checks.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization hook: writes the struct with the compact protocol straight onto the
     * object stream. TException is wrapped because this hook may throw only IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // The compact protocol reports StandardScheme, so serialization goes through the
            // field-tagged writer.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            // The cause is kept so callers can reach the original Thrift error.
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reverse of writeObject. It expects the compact, field-tagged bytes that writeObject
     * produced.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // reset the isset flags before reading
            __isset_bitfield = 0;
            // With the bits reset just above, the required checks at the end of the standard read
            // see only the fields present in this stream.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            // A missing required field or malformed data arrives here as TProtocolException or
            // another TException and leaves as an IOException.
            throw new java.io.IOException(te);
        }
    }

    /**
     * Hands out a new standard scheme on each call; it is registered in schemes under
     * StandardScheme.class.
     */
    private static class TValueFieldsStandardSchemeFactory implements SchemeFactory {
        public TValueFieldsStandardScheme getScheme() {
            return new TValueFieldsStandardScheme();
        }
    }

    /**
     * Field-tagged encoding: each value follows its descriptor, so a reader can cope with any
     * field order and with ids it does not know.
     */
    private static class TValueFieldsStandardScheme extends StandardScheme<TValueFields> {

        /**
         * Reads field headers until STOP, matching each id against the 28 known ids, and then
         * enforces that every field arrived.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, TValueFields struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP marks the end of the struct's fields; until it appears the loop keeps
                // reading headers.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                // Dispatches on the wire id only; the names carried in the headers are not used.
                switch (schemeField.id) {
                    case 1: // TIME_CREATED
                        // A known id arriving with a type other than BOOL is skipped rather than
                        // decoded. On a fresh instance that leaves the field unset, and the
                        // required check below then fails.
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.timeCreated = iprot.readBool();
                            struct.setTimeCreatedIsSet(true);
                        } else { 
                            // skip consumes a value of whatever type the header announced, so the
                            // next header lines up.
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TIME_UPDATED
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.timeUpdated = iprot.readBool();
                            struct.setTimeUpdatedIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // USER_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.userName = iprot.readBool();
                            struct.setUserNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // DISPLAY_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.displayName = iprot.readBool();
                            struct.setDisplayNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // USER_GENDER
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.userGender = iprot.readBool();
                            struct.setUserGenderIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // ACC_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.accType = iprot.readBool();
                            struct.setAccTypeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // ACC_ROLE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.accRole = iprot.readBool();
                            struct.setAccRoleIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // AVATAR_VERSION
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.avatarVersion = iprot.readBool();
                            struct.setAvatarVersionIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // BIRTH_DATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.birthDate = iprot.readBool();
                            struct.setBirthDateIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // STATUS
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.status = iprot.readBool();
                            struct.setStatusIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // TIME_LAST_ACTIVE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.timeLastActive = iprot.readBool();
                            struct.setTimeLastActiveIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // EMAIL
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.email = iprot.readBool();
                            struct.setEmailIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Id 14 sets bit 12; id 13 has no case and falls through to default.
                    case 14: // LOCATION_COUNTRY
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.locationCountry = iprot.readBool();
                            struct.setLocationCountryIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // LOCATION_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.locationState = iprot.readBool();
                            struct.setLocationStateIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // LOCATION_CITY
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.locationCity = iprot.readBool();
                            struct.setLocationCityIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Id 18 sets bit 15; id 17 before it goes to default.
                    case 18: // CREATED_FROM
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.createdFrom = iprot.readBool();
                            struct.setCreatedFromIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 19: // CREATED_BY
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.createdBy = iprot.readBool();
                            struct.setCreatedByIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20: // LAST_UPDATED_BY
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.lastUpdatedBy = iprot.readBool();
                            struct.setLastUpdatedByIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 21: // FACEBOOK_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.facebookId = iprot.readBool();
                            struct.setFacebookIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 22: // GOOGLE_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.googleId = iprot.readBool();
                            struct.setGoogleIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 23: // ZINGME_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.zingmeId = iprot.readBool();
                            struct.setZingmeIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 24: // TWITTER_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.twitterId = iprot.readBool();
                            struct.setTwitterIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 25: // YAHOO_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.yahooId = iprot.readBool();
                            struct.setYahooIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Id 30 sets bit 23; ids 26 to 29 go to default.
                    case 30: // IS_TRANSPARENT
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.isTransparent = iprot.readBool();
                            struct.setIsTransparentIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 31: // PHONE_NUMBER
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.phoneNumber = iprot.readBool();
                            struct.setPhoneNumberIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 32: // LOCATION_ADDR
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.locationAddr = iprot.readBool();
                            struct.setLocationAddrIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 33: // EMAIL_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.emailState = iprot.readBool();
                            struct.setEmailStateIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 34: // PHONE_STATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
                            struct.phoneState = iprot.readBool();
                            struct.setPhoneStateIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids, including the gaps, are skipped so that data carrying extra
                    // fields can still be read.
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field, whether decoded or skipped, is closed before the next header is
                // read.
                iprot.readFieldEnd();
            }
            // Ends the struct; the required checks below run only after the whole struct has been
            // consumed.
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetTimeCreated()) {
                // The checks run in id order and the first missing field throws. On a fresh
                // instance, a stream holding only ids 1 and 2 fails on userName.
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'timeCreated' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetTimeUpdated()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'timeUpdated' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetUserName()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'userName' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetDisplayName()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'displayName' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetUserGender()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'userGender' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetAccType()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'accType' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetAccRole()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'accRole' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetAvatarVersion()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'avatarVersion' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetBirthDate()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'birthDate' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetStatus()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'status' was not found in serialized data! Struct: " + toString());
            }

            // A missing id 11 is reported only once ids 1 to 10 have all passed.
            if (!struct.isSetTimeLastActive()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'timeLastActive' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetEmail()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'email' was not found in serialized data! Struct: " + toString());
            }

            // The id-14 field is checked through its bit 12 like any other.
            if (!struct.isSetLocationCountry()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'locationCountry' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetLocationState()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'locationState' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetLocationCity()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'locationCity' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetCreatedFrom()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'createdFrom' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetCreatedBy()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'createdBy' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetLastUpdatedBy()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'lastUpdatedBy' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetFacebookId()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'facebookId' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetGoogleId()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'googleId' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetZingmeId()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'zingmeId' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetTwitterId()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'twitterId' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetYahooId()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'yahooId' was not found in serialized data! Struct: " + toString());
            }

            // The id-30 field is checked through bit 23.
            if (!struct.isSetIsTransparent()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'isTransparent' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetPhoneNumber()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'phoneNumber' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetLocationAddr()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'locationAddr' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetEmailState()) {
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'emailState' was not found in serialized data! Struct: " + toString());
            }

            if (!struct.isSetPhoneState()) {
                // The last check; passing it means all 28 bits are set, a bitfield of 268435455 on
                // a fresh instance.
                throw new org.apache.thrift.protocol.TProtocolException("Required field 'phoneState' was not found in serialized data! Struct: " + toString());
            }

            // check for sub-struct validity
            struct.validate();
        }

        /**
         * Writes all 28 fields in ascending id order, each with its descriptor, whatever their
         * isset flags. A cleared instance therefore still produces a full record of false values,
         * which reads back with every flag set.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, TValueFields struct) throws org.apache.thrift.TException {
            // validate runs before anything is written, so a failing check would leave the output
            // untouched; its body checks nothing.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Each field is written as a header, a value and an end marker, in the same ascending
            // id order as the descriptors.
            oprot.writeFieldBegin(TIME_CREATED_FIELD_DESC);
            oprot.writeBool(struct.timeCreated);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_UPDATED_FIELD_DESC);
            oprot.writeBool(struct.timeUpdated);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
            oprot.writeBool(struct.userName);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DISPLAY_NAME_FIELD_DESC);
            oprot.writeBool(struct.displayName);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(USER_GENDER_FIELD_DESC);
            oprot.writeBool(struct.userGender);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ACC_TYPE_FIELD_DESC);
            oprot.writeBool(struct.accType);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ACC_ROLE_FIELD_DESC);
            oprot.writeBool(struct.accRole);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(AVATAR_VERSION_FIELD_DESC);
            oprot.writeBool(struct.avatarVersion);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BIRTH_DATE_FIELD_DESC);
            oprot.writeBool(struct.birthDate);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeBool(struct.status);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_LAST_ACTIVE_FIELD_DESC);
            oprot.writeBool(struct.timeLastActive);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(EMAIL_FIELD_DESC);
            oprot.writeBool(struct.email);
            oprot.writeFieldEnd();
            // Written under id 14, as stored in its descriptor, not under its bit index.
            oprot.writeFieldBegin(LOCATION_COUNTRY_FIELD_DESC);
            oprot.writeBool(struct.locationCountry);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LOCATION_STATE_FIELD_DESC);
            oprot.writeBool(struct.locationState);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LOCATION_CITY_FIELD_DESC);
            oprot.writeBool(struct.locationCity);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATED_FROM_FIELD_DESC);
            oprot.writeBool(struct.createdFrom);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CREATED_BY_FIELD_DESC);
            oprot.writeBool(struct.createdBy);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LAST_UPDATED_BY_FIELD_DESC);
            oprot.writeBool(struct.lastUpdatedBy);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(FACEBOOK_ID_FIELD_DESC);
            oprot.writeBool(struct.facebookId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(GOOGLE_ID_FIELD_DESC);
            oprot.writeBool(struct.googleId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ZINGME_ID_FIELD_DESC);
            oprot.writeBool(struct.zingmeId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TWITTER_ID_FIELD_DESC);
            oprot.writeBool(struct.twitterId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(YAHOO_ID_FIELD_DESC);
            oprot.writeBool(struct.yahooId);
            oprot.writeFieldEnd();
            // Written under id 30; no ids between 25 and 30 are emitted.
            oprot.writeFieldBegin(IS_TRANSPARENT_FIELD_DESC);
            oprot.writeBool(struct.isTransparent);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PHONE_NUMBER_FIELD_DESC);
            oprot.writeBool(struct.phoneNumber);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LOCATION_ADDR_FIELD_DESC);
            oprot.writeBool(struct.locationAddr);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(EMAIL_STATE_FIELD_DESC);
            oprot.writeBool(struct.emailState);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PHONE_STATE_FIELD_DESC);
            oprot.writeBool(struct.phoneState);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Hands out a new tuple scheme on each call; it is registered in schemes under
     * TupleScheme.class.
     */
    private static class TValueFieldsTupleSchemeFactory implements SchemeFactory {
        public TValueFieldsTupleScheme getScheme() {
            return new TValueFieldsTupleScheme();
        }
    }

    /**
     * Positional encoding with no struct header, descriptors or stop marker: only the 28 values
     * one after another. Because every field is required, no presence bitset is sent, and reader
     * and writer must list the fields in the same order.
     */
    private static class TValueFieldsTupleScheme extends TupleScheme<TValueFields> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, TValueFields struct) throws org.apache.thrift.TException {
            // The cast needs a TTupleProtocol; any other protocol type throws ClassCastException
            // here.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The order of these calls is the wire format. Inserting or moving a line shifts every
            // later value on the reading side.
            oprot.writeBool(struct.timeCreated);
            oprot.writeBool(struct.timeUpdated);
            oprot.writeBool(struct.userName);
            oprot.writeBool(struct.displayName);
            oprot.writeBool(struct.userGender);
            oprot.writeBool(struct.accType);
            oprot.writeBool(struct.accRole);
            oprot.writeBool(struct.avatarVersion);
            oprot.writeBool(struct.birthDate);
            oprot.writeBool(struct.status);
            oprot.writeBool(struct.timeLastActive);
            oprot.writeBool(struct.email);
            oprot.writeBool(struct.locationCountry);
            oprot.writeBool(struct.locationState);
            oprot.writeBool(struct.locationCity);
            oprot.writeBool(struct.createdFrom);
            oprot.writeBool(struct.createdBy);
            oprot.writeBool(struct.lastUpdatedBy);
            oprot.writeBool(struct.facebookId);
            oprot.writeBool(struct.googleId);
            oprot.writeBool(struct.zingmeId);
            oprot.writeBool(struct.twitterId);
            oprot.writeBool(struct.yahooId);
            oprot.writeBool(struct.isTransparent);
            oprot.writeBool(struct.phoneNumber);
            oprot.writeBool(struct.locationAddr);
            oprot.writeBool(struct.emailState);
            // The 28th and last value; nothing follows it in the stream.
            oprot.writeBool(struct.phoneState);
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, TValueFields struct) throws org.apache.thrift.TException {
            // Reads exactly 28 booleans in write order and marks each one set. No required check
            // follows, since every field is read unconditionally; a short stream fails inside
            // readBool with the protocol's own exception.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.timeCreated = iprot.readBool();
            struct.setTimeCreatedIsSet(true);
            struct.timeUpdated = iprot.readBool();
            struct.setTimeUpdatedIsSet(true);
            struct.userName = iprot.readBool();
            struct.setUserNameIsSet(true);
            struct.displayName = iprot.readBool();
            struct.setDisplayNameIsSet(true);
            struct.userGender = iprot.readBool();
            struct.setUserGenderIsSet(true);
            struct.accType = iprot.readBool();
            struct.setAccTypeIsSet(true);
            struct.accRole = iprot.readBool();
            struct.setAccRoleIsSet(true);
            struct.avatarVersion = iprot.readBool();
            struct.setAvatarVersionIsSet(true);
            struct.birthDate = iprot.readBool();
            struct.setBirthDateIsSet(true);
            struct.status = iprot.readBool();
            struct.setStatusIsSet(true);
            struct.timeLastActive = iprot.readBool();
            struct.setTimeLastActiveIsSet(true);
            struct.email = iprot.readBool();
            struct.setEmailIsSet(true);
            struct.locationCountry = iprot.readBool();
            struct.setLocationCountryIsSet(true);
            struct.locationState = iprot.readBool();
            struct.setLocationStateIsSet(true);
            // Fifteenth value read, matching the fifteenth write; the ids play no part in this
            // scheme.
            struct.locationCity = iprot.readBool();
            struct.setLocationCityIsSet(true);
            struct.createdFrom = iprot.readBool();
            struct.setCreatedFromIsSet(true);
            struct.createdBy = iprot.readBool();
            struct.setCreatedByIsSet(true);
            struct.lastUpdatedBy = iprot.readBool();
            struct.setLastUpdatedByIsSet(true);
            struct.facebookId = iprot.readBool();
            struct.setFacebookIdIsSet(true);
            struct.googleId = iprot.readBool();
            struct.setGoogleIdIsSet(true);
            struct.zingmeId = iprot.readBool();
            struct.setZingmeIdIsSet(true);
            struct.twitterId = iprot.readBool();
            struct.setTwitterIdIsSet(true);
            struct.yahooId = iprot.readBool();
            struct.setYahooIdIsSet(true);
            struct.isTransparent = iprot.readBool();
            struct.setIsTransparentIsSet(true);
            struct.phoneNumber = iprot.readBool();
            struct.setPhoneNumberIsSet(true);
            struct.locationAddr = iprot.readBool();
            struct.setLocationAddrIsSet(true);
            struct.emailState = iprot.readBool();
            struct.setEmailStateIsSet(true);
            struct.phoneState = iprot.readBool();
            // After this last flag the bitfield holds 268435455, every field set.
            struct.setPhoneStateIsSet(true);
        }
    }

}
