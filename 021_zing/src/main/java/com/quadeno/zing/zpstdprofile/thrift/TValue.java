/*
 * Holds one record of up to 28 optional profile attributes and converts it to and from Apache
 * Thrift encodings. Presence is tracked in two ways. The 14 primitive fields keep a flag bit in
 * __isset_bitfield. The String and enum fields count as present when they are non-null. equals,
 * compareTo, toString and both serializers look only at present fields. read and write pick a
 * scheme by the protocol's scheme class: the standard scheme emits tagged fields with ids and
 * types, and the tuple scheme emits a presence bitmap followed by bare values in _Fields order.
 * Java serialization is routed through the compact protocol, and _Fields with metaDataMap gives
 * reflective access by id or name.
 */
package com.quadeno.zing.zpstdprofile.thrift;

import com.quadeno.zing.zpcommon.thrift.ZPAccRole;
import com.quadeno.zing.zpcommon.thrift.ZPAccType;
import com.quadeno.zing.zpcommon.thrift.ZPEmailState;
import com.quadeno.zing.zpcommon.thrift.ZPPhoneState;
import com.quadeno.zing.zpcommon.thrift.ZPUserGender;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class TValue implements org.apache.thrift.TBase<TValue, TValue._Fields>, java.io.Serializable, Cloneable {
	/**
	 * Struct header passed to writeStructBegin by the standard scheme; the tuple scheme never
	 * writes it, because that encoding carries no struct or field headers.
	 */
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TValue");

	/**
	 * Each descriptor pairs a field name, its wire type and its numeric id; the standard writer
	 * emits it before the value, and the standard reader's type test for the same id must agree
	 * with it or the value is skipped on read. Ids are not contiguous: 13, 17 and 26 to 29 have no
	 * field here.
	 */
	private static final org.apache.thrift.protocol.TField TIME_CREATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeCreated", org.apache.thrift.protocol.TType.I64, (short)1);
	private static final org.apache.thrift.protocol.TField TIME_UPDATED_FIELD_DESC = new org.apache.thrift.protocol.TField("timeUpdated", org.apache.thrift.protocol.TType.I64, (short)2);
	private static final org.apache.thrift.protocol.TField USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("userName", org.apache.thrift.protocol.TType.STRING, (short)3);
	private static final org.apache.thrift.protocol.TField DISPLAY_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("displayName", org.apache.thrift.protocol.TType.STRING, (short)4);
	private static final org.apache.thrift.protocol.TField USER_GENDER_FIELD_DESC = new org.apache.thrift.protocol.TField("userGender", org.apache.thrift.protocol.TType.I32, (short)5);
	private static final org.apache.thrift.protocol.TField ACC_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("accType", org.apache.thrift.protocol.TType.I32, (short)6);
	private static final org.apache.thrift.protocol.TField ACC_ROLE_FIELD_DESC = new org.apache.thrift.protocol.TField("accRole", org.apache.thrift.protocol.TType.I32, (short)7);
	/**
	 * avatarVersion travels as I16, matching the Java short; a value read as another type under id
	 * 8 is skipped rather than converted.
	 */
	private static final org.apache.thrift.protocol.TField AVATAR_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("avatarVersion", org.apache.thrift.protocol.TType.I16, (short)8);
	private static final org.apache.thrift.protocol.TField BIRTH_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("birthDate", org.apache.thrift.protocol.TType.I32, (short)9);
	private static final org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.I32, (short)10);
	private static final org.apache.thrift.protocol.TField TIME_LAST_ACTIVE_FIELD_DESC = new org.apache.thrift.protocol.TField("timeLastActive", org.apache.thrift.protocol.TType.I64, (short)11);
	private static final org.apache.thrift.protocol.TField EMAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("email", org.apache.thrift.protocol.TType.STRING, (short)12);
	/**
	 * The three location ids 14, 15 and 16 all use I16, so each code must fit a Java short (-32768
	 * to 32767).
	 */
	private static final org.apache.thrift.protocol.TField LOCATION_COUNTRY_FIELD_DESC = new org.apache.thrift.protocol.TField("locationCountry", org.apache.thrift.protocol.TType.I16, (short)14);
	private static final org.apache.thrift.protocol.TField LOCATION_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("locationState", org.apache.thrift.protocol.TType.I16, (short)15);
	private static final org.apache.thrift.protocol.TField LOCATION_CITY_FIELD_DESC = new org.apache.thrift.protocol.TField("locationCity", org.apache.thrift.protocol.TType.I16, (short)16);
	/**
	 * Ids 18 to 20 are I16 on the wire; metaDataMap records a typedef name for them, but nothing
	 * in this class treats them as anything other than plain shorts.
	 */
	private static final org.apache.thrift.protocol.TField CREATED_FROM_FIELD_DESC = new org.apache.thrift.protocol.TField("createdFrom", org.apache.thrift.protocol.TType.I16, (short)18);
	private static final org.apache.thrift.protocol.TField CREATED_BY_FIELD_DESC = new org.apache.thrift.protocol.TField("createdBy", org.apache.thrift.protocol.TType.I16, (short)19);
	private static final org.apache.thrift.protocol.TField LAST_UPDATED_BY_FIELD_DESC = new org.apache.thrift.protocol.TField("lastUpdatedBy", org.apache.thrift.protocol.TType.I16, (short)20);
	/**
	 * Ids 21 to 25 carry strings; metaDataMap tags them with a typedef name, while encoding is the
	 * plain Thrift string.
	 */
	private static final org.apache.thrift.protocol.TField FACEBOOK_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("facebookId", org.apache.thrift.protocol.TType.STRING, (short)21);
	private static final org.apache.thrift.protocol.TField GOOGLE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("googleId", org.apache.thrift.protocol.TType.STRING, (short)22);
	private static final org.apache.thrift.protocol.TField ZINGME_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("zingmeId", org.apache.thrift.protocol.TType.STRING, (short)23);
	private static final org.apache.thrift.protocol.TField TWITTER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("twitterId", org.apache.thrift.protocol.TType.STRING, (short)24);
	private static final org.apache.thrift.protocol.TField YAHOO_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("yahooId", org.apache.thrift.protocol.TType.STRING, (short)25);
	/**
	 * Boolean field id 30; in the standard scheme it is written with writeBool and read back with
	 * readBool under the BOOL type check.
	 */
	private static final org.apache.thrift.protocol.TField IS_TRANSPARENT_FIELD_DESC = new org.apache.thrift.protocol.TField("isTransparent", org.apache.thrift.protocol.TType.BOOL, (short)30);
	/**
	 * phoneNumber is an I64 (id 31), so it holds a number, not text; leading zeros or symbols
	 * cannot be represented in this field.
	 */
	private static final org.apache.thrift.protocol.TField PHONE_NUMBER_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneNumber", org.apache.thrift.protocol.TType.I64, (short)31);
	private static final org.apache.thrift.protocol.TField LOCATION_ADDR_FIELD_DESC = new org.apache.thrift.protocol.TField("locationAddr", org.apache.thrift.protocol.TType.STRING, (short)32);
	/**
	 * Ids 33 and 34 are I32 because enums travel as their integer value, obtained with getValue
	 * when writing and mapped back with findByValue when reading.
	 */
	private static final org.apache.thrift.protocol.TField EMAIL_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("emailState", org.apache.thrift.protocol.TType.I32, (short)33);
	private static final org.apache.thrift.protocol.TField PHONE_STATE_FIELD_DESC = new org.apache.thrift.protocol.TField("phoneState", org.apache.thrift.protocol.TType.I32, (short)34);

	/**
	 * Maps the scheme class that a protocol reports through getScheme to the factory for the
	 * matching reader/writer. The static block below fills it, and read and write only look it up
	 * afterwards. A protocol reporting a class missing from this map would make schemes.get return
	 * null and fail with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// Protocols that report StandardScheme get the tagged field-by-field form; the compact
		// protocol used by writeObject is among them.
		schemes.put(StandardScheme.class, new TValueStandardSchemeFactory());
		// TTupleProtocol reports TupleScheme, and the tuple reader and writer cast the protocol to
		// TTupleProtocol, so this key must stay paired with that protocol.
		schemes.put(TupleScheme.class, new TValueTupleSchemeFactory());
	}

	/**
	 * Primitive fields cannot use null for absence, so presence lives in bit
	 * __TIMECREATED_ISSET_ID of __isset_bitfield. Assigning this public field directly leaves that
	 * bit untouched, and the value is then ignored by write, equals and toString until
	 * setTimeCreated or setTimeCreatedIsSet(true) is also called.
	 */
	public long timeCreated; // optional
	public long timeUpdated; // optional
	/**
	 * Reference fields need no flag: non-null means present, so assigning null here directly has
	 * the same effect as unsetUserName.
	 */
	public String userName; // optional
	public String displayName; // optional
	/**
	 * Enum-typed fields are present when non-null and go over the wire as their I32 value from
	 * getValue.
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPUserGender userGender; // optional
	public com.quadeno.zing.zpcommon.thrift.ZPAccType accType; // optional
	public com.quadeno.zing.zpcommon.thrift.ZPAccRole accRole; // optional
	/**
	 * Presence bit 2 in __isset_bitfield; in the tuple scheme the same field sits at bitmap
	 * position 7, so the two numberings must not be mixed up.
	 */
	public short avatarVersion; // optional
	/**
	 * Plain int with presence bit 3; the class applies no range or format check to it.
	 */
	public int birthDate; // optional
	public int status; // optional
	public long timeLastActive; // optional
	public String email; // optional
	/**
	 * locationCountry, locationState and locationCity use presence bits 6, 7 and 8 and are
	 * independent: setting the city does not require or set the others.
	 */
	public short locationCountry; // optional
	public short locationState; // optional
	public short locationCity; // optional
	/**
	 * createdFrom, createdBy and lastUpdatedBy use presence bits 9, 10 and 11.
	 */
	public short createdFrom; // optional
	public short createdBy; // optional
	public short lastUpdatedBy; // optional
	public String facebookId; // optional
	public String googleId; // optional
	public String zingmeId; // optional
	public String twitterId; // optional
	public String yahooId; // optional
	/**
	 * Presence bit 12; a false value that is set differs from an absent one in equals, compareTo
	 * and the encodings, because presence is compared before the value.
	 */
	public boolean isTransparent; // optional
	/**
	 * Presence bit 13, the highest bit used, so 14 of the 16 bits in the short bitfield are taken.
	 */
	public long phoneNumber; // optional
	public String locationAddr; // optional
	/**
	 * emailState and phoneState are the last two fields, ids 33 and 34, and positions 26 and 27 in
	 * the tuple bitmap.
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPEmailState emailState; // optional
	public com.quadeno.zing.zpcommon.thrift.ZPPhoneState phoneState; // optional

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum _Fields implements org.apache.thrift.TFieldIdEnum {
		/**
		 * Constants are declared in ascending id order. compareTo, toString, equals and both
		 * schemes visit fields in this same order, and the tuple scheme's bitmap positions 0 to 27
		 * follow it, so inserting a constant mid-list would shift tuple positions for later
		 * fields.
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
		/**
		 * The id jumps from 12 to 14 here, so id 13 resolves to no field.
		 */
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
		/**
		 * The id jumps from 25 to 30 here.
		 */
		IS_TRANSPARENT((short)30, "isTransparent"),
		PHONE_NUMBER((short)31, "phoneNumber"),
		LOCATION_ADDR((short)32, "locationAddr"),
		EMAIL_STATE((short)33, "emailState"),
		PHONE_STATE((short)34, "phoneState");

		/**
		 * Name-to-constant index filled once during enum initialization and used by findByName.
		 * Lookup is by the exact camel-case name, such as "timeCreated", and is case-sensitive; an
		 * unknown name returns null.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			// EnumSet.allOf walks the constants in declaration order; the field names are
			// distinct, so no entry overwrites another.
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Each case maps an id to the constant declared with that id. Ids in the gaps (13, 17,
			// 26 to 29) and ids outside 1 to 34 fall to the default branch. fieldForId delegates
			// here.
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
				// Case 13 is absent on purpose to match the declared ids, so findByThriftId(13)
				// returns null.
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
				// A null result lets callers such as generic Thrift code decide for themselves
				// whether to skip an unknown id.
				default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Turns an unknown id into an error. For example, fieldId 26 yields
			// IllegalArgumentException with the message "Field 26 doesn't exist!".
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not found.
		 */
		public static _Fields findByName(String name) {
			// A null name reaches HashMap.get(null), which returns null, the same result as an
			// unknown name.
			return byName.get(name);
		}

		/**
		 * The wire id for this constant. It must stay equal to the id in the matching *_FIELD_DESC
		 * constant and to the case label in findByThriftId, since those three are kept in step by
		 * hand.
		 */
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Enum constructor storing the id and name that the getters below expose through
		 * TFieldIdEnum.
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
	 * Bit positions in __isset_bitfield, one per primitive field in declaration order. Reference
	 * fields have no entry because their presence is their non-null state.
	 */
	private static final int __TIMEUPDATED_ISSET_ID = 1;
	private static final int __AVATARVERSION_ISSET_ID = 2;
	private static final int __BIRTHDATE_ISSET_ID = 3;
	private static final int __STATUS_ISSET_ID = 4;
	private static final int __TIMELASTACTIVE_ISSET_ID = 5;
	private static final int __LOCATIONCOUNTRY_ISSET_ID = 6;
	private static final int __LOCATIONSTATE_ISSET_ID = 7;
	private static final int __LOCATIONCITY_ISSET_ID = 8;
	private static final int __CREATEDFROM_ISSET_ID = 9;
	private static final int __CREATEDBY_ISSET_ID = 10;
	private static final int __LASTUPDATEDBY_ISSET_ID = 11;
	/**
	 * Bit 12 for the boolean field, placed after the eleven numeric fields that precede it in
	 * declaration order.
	 */
	private static final int __ISTRANSPARENT_ISSET_ID = 12;
	/**
	 * Bit 13 is the last position assigned; a short leaves room for two more flags before the
	 * field type would need to widen.
	 */
	private static final int __PHONENUMBER_ISSET_ID = 13;
	/**
	 * Presence flags for the 14 primitive fields, read and written with EncodingUtils testBit,
	 * setBit and clearBit. For example, after setTimeCreated and setBirthDate, bits 0 and 3 are on
	 * and the value is 9 (1 + 8). The copy constructor copies it as a whole, and readObject zeroes
	 * it before decoding.
	 */
	private short __isset_bitfield = 0;
	private _Fields optionals[] = {_Fields.TIME_CREATED,_Fields.TIME_UPDATED,_Fields.USER_NAME,_Fields.DISPLAY_NAME,_Fields.USER_GENDER,_Fields.ACC_TYPE,_Fields.ACC_ROLE,_Fields.AVATAR_VERSION,_Fields.BIRTH_DATE,_Fields.STATUS,_Fields.TIME_LAST_ACTIVE,_Fields.EMAIL,_Fields.LOCATION_COUNTRY,_Fields.LOCATION_STATE,_Fields.LOCATION_CITY,_Fields.CREATED_FROM,_Fields.CREATED_BY,_Fields.LAST_UPDATED_BY,_Fields.FACEBOOK_ID,_Fields.GOOGLE_ID,_Fields.ZINGME_ID,_Fields.TWITTER_ID,_Fields.YAHOO_ID,_Fields.IS_TRANSPARENT,_Fields.PHONE_NUMBER,_Fields.LOCATION_ADDR,_Fields.EMAIL_STATE,_Fields.PHONE_STATE};
	/**
	 * Per-field requirement and type information keyed by _Fields. An EnumMap keeps declaration
	 * order when iterated. It is exposed read-only and also registered globally for TValue.class,
	 * so reflective Thrift helpers can discover the struct's shape.
	 */
	public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
	static {
		// Built mutable here, then wrapped unmodifiable, so later changes through metaDataMap
		// throw UnsupportedOperationException.
		Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
		// Every entry in this block is marked OPTIONAL, which matches validate having no required
		// fields to check.
		tmpMap.put(_Fields.TIME_CREATED, new org.apache.thrift.meta_data.FieldMetaData("timeCreated", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(_Fields.TIME_UPDATED, new org.apache.thrift.meta_data.FieldMetaData("timeUpdated", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(_Fields.USER_NAME, new org.apache.thrift.meta_data.FieldMetaData("userName", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.DISPLAY_NAME, new org.apache.thrift.meta_data.FieldMetaData("displayName", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		// Enum fields use EnumMetaData with TType.ENUM and the enum class; the wire encoding is
		// still I32, as the descriptors show.
		tmpMap.put(_Fields.USER_GENDER, new org.apache.thrift.meta_data.FieldMetaData("userGender", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.quadeno.zing.zpcommon.thrift.ZPUserGender.class)));
		tmpMap.put(_Fields.ACC_TYPE, new org.apache.thrift.meta_data.FieldMetaData("accType", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.quadeno.zing.zpcommon.thrift.ZPAccType.class)));
		tmpMap.put(_Fields.ACC_ROLE, new org.apache.thrift.meta_data.FieldMetaData("accRole", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.quadeno.zing.zpcommon.thrift.ZPAccRole.class)));
		tmpMap.put(_Fields.AVATAR_VERSION, new org.apache.thrift.meta_data.FieldMetaData("avatarVersion", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
		tmpMap.put(_Fields.BIRTH_DATE, new org.apache.thrift.meta_data.FieldMetaData("birthDate", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.STATUS, new org.apache.thrift.meta_data.FieldMetaData("status", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.TIME_LAST_ACTIVE, new org.apache.thrift.meta_data.FieldMetaData("timeLastActive", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
		tmpMap.put(_Fields.EMAIL, new org.apache.thrift.meta_data.FieldMetaData("email", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.LOCATION_COUNTRY, new org.apache.thrift.meta_data.FieldMetaData("locationCountry", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
		tmpMap.put(_Fields.LOCATION_STATE, new org.apache.thrift.meta_data.FieldMetaData("locationState", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
		tmpMap.put(_Fields.LOCATION_CITY, new org.apache.thrift.meta_data.FieldMetaData("locationCity", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
		// The second argument is a typedef name kept as metadata; the wire type stays I16 and no
		// code here interprets the name.
		tmpMap.put(_Fields.CREATED_FROM, new org.apache.thrift.meta_data.FieldMetaData("createdFrom", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16, "ZPOpenAccType")));
		tmpMap.put(_Fields.CREATED_BY, new org.apache.thrift.meta_data.FieldMetaData("createdBy", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16, "ZPOpenAccType")));
		tmpMap.put(_Fields.LAST_UPDATED_BY, new org.apache.thrift.meta_data.FieldMetaData("lastUpdatedBy", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16, "ZPOpenAccType")));
		// The typedef name recorded for the identifier strings; encoding remains a plain STRING.
		tmpMap.put(_Fields.FACEBOOK_ID, new org.apache.thrift.meta_data.FieldMetaData("facebookId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, "ZPOpenID")));
		tmpMap.put(_Fields.GOOGLE_ID, new org.apache.thrift.meta_data.FieldMetaData("googleId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, "ZPOpenID")));
		tmpMap.put(_Fields.ZINGME_ID, new org.apache.thrift.meta_data.FieldMetaData("zingmeId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, "ZPOpenID")));
		tmpMap.put(_Fields.TWITTER_ID, new org.apache.thrift.meta_data.FieldMetaData("twitterId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, "ZPOpenID")));
		tmpMap.put(_Fields.YAHOO_ID, new org.apache.thrift.meta_data.FieldMetaData("yahooId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING, "ZPOpenID")));
		tmpMap.put(_Fields.IS_TRANSPARENT, new org.apache.thrift.meta_data.FieldMetaData("isTransparent", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
		tmpMap.put(_Fields.PHONE_NUMBER, new org.apache.thrift.meta_data.FieldMetaData("phoneNumber", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64, "ZPPhoneNumber")));
		tmpMap.put(_Fields.LOCATION_ADDR, new org.apache.thrift.meta_data.FieldMetaData("locationAddr", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.EMAIL_STATE, new org.apache.thrift.meta_data.FieldMetaData("emailState", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.quadeno.zing.zpcommon.thrift.ZPEmailState.class)));
		tmpMap.put(_Fields.PHONE_STATE, new org.apache.thrift.meta_data.FieldMetaData("phoneState", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
		new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, com.quadeno.zing.zpcommon.thrift.ZPPhoneState.class)));
		// Collections.unmodifiableMap wraps tmpMap without copying it; tmpMap is a local that goes
		// out of scope, so nothing else can change the map.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under TValue.class as a side effect of class initialization, so the
		// registration exists once TValue is first used.
		org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TValue.class, metaDataMap);
	}

	/**
	 * Leaves every field absent: the bitfield starts at 0 and the references at null.
	 */
	public TValue() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TValue(TValue other) {
		// The bitfield is copied first so the copy has exactly the same primitive presence flags.
		// Primitive values are then copied whether or not their flag is set, so a stale value
		// behind a cleared flag is carried along but stays invisible.
		__isset_bitfield = other.__isset_bitfield;
		this.timeCreated = other.timeCreated;
		this.timeUpdated = other.timeUpdated;
		// References are copied only when present; an absent one is already null in both objects.
		// Strings and enum constants are immutable, so sharing them makes the copy independent in
		// practice.
		if (other.isSetUserName()) {
			this.userName = other.userName;
		}
		if (other.isSetDisplayName()) {
			this.displayName = other.displayName;
		}
		if (other.isSetUserGender()) {
			this.userGender = other.userGender;
		}
		if (other.isSetAccType()) {
			this.accType = other.accType;
		}
		if (other.isSetAccRole()) {
			this.accRole = other.accRole;
		}
		// avatarVersion through lastUpdatedBy are copied unconditionally; their presence comes
		// from the bitfield already copied above.
		this.avatarVersion = other.avatarVersion;
		this.birthDate = other.birthDate;
		this.status = other.status;
		this.timeLastActive = other.timeLastActive;
		if (other.isSetEmail()) {
			this.email = other.email;
		}
		this.locationCountry = other.locationCountry;
		this.locationState = other.locationState;
		this.locationCity = other.locationCity;
		this.createdFrom = other.createdFrom;
		this.createdBy = other.createdBy;
		this.lastUpdatedBy = other.lastUpdatedBy;
		if (other.isSetFacebookId()) {
			this.facebookId = other.facebookId;
		}
		if (other.isSetGoogleId()) {
			this.googleId = other.googleId;
		}
		if (other.isSetZingmeId()) {
			this.zingmeId = other.zingmeId;
		}
		if (other.isSetTwitterId()) {
			this.twitterId = other.twitterId;
		}
		if (other.isSetYahooId()) {
			this.yahooId = other.yahooId;
		}
		// isTransparent and phoneNumber are likewise copied unconditionally, with presence coming
		// from bits 12 and 13 of the copied bitfield.
		this.isTransparent = other.isTransparent;
		this.phoneNumber = other.phoneNumber;
		if (other.isSetLocationAddr()) {
			this.locationAddr = other.locationAddr;
		}
		if (other.isSetEmailState()) {
			this.emailState = other.emailState;
		}
		if (other.isSetPhoneState()) {
			this.phoneState = other.phoneState;
		}
	}

	/**
	 * Returns a new instance via the copy constructor; setters called on the result do not affect
	 * this object.
	 */
	public TValue deepCopy() {
		return new TValue(this);
	}

	@Override
	public void clear() {
		// Restores the state of new TValue(): presence flags are cleared and primitives zeroed,
		// and references set to null. Unlike the unsetX methods, it leaves no stale primitive
		// values behind.
		setTimeCreatedIsSet(false);
		this.timeCreated = 0;
		setTimeUpdatedIsSet(false);
		this.timeUpdated = 0;
		// Clearing a reference field needs only the null assignment, because null is its absent
		// state.
		this.userName = null;
		this.displayName = null;
		this.userGender = null;
		this.accType = null;
		this.accRole = null;
		setAvatarVersionIsSet(false);
		this.avatarVersion = 0;
		setBirthDateIsSet(false);
		this.birthDate = 0;
		setStatusIsSet(false);
		this.status = 0;
		setTimeLastActiveIsSet(false);
		this.timeLastActive = 0;
		this.email = null;
		setLocationCountryIsSet(false);
		this.locationCountry = 0;
		setLocationStateIsSet(false);
		this.locationState = 0;
		setLocationCityIsSet(false);
		this.locationCity = 0;
		setCreatedFromIsSet(false);
		this.createdFrom = 0;
		setCreatedByIsSet(false);
		this.createdBy = 0;
		setLastUpdatedByIsSet(false);
		this.lastUpdatedBy = 0;
		this.facebookId = null;
		this.googleId = null;
		this.zingmeId = null;
		this.twitterId = null;
		this.yahooId = null;
		setIsTransparentIsSet(false);
		this.isTransparent = false;
		setPhoneNumberIsSet(false);
		this.phoneNumber = 0;
		this.locationAddr = null;
		this.emailState = null;
		this.phoneState = null;
	}

	public long getTimeCreated() {
		return this.timeCreated;
	}

	/**
	 * Stores the value and raises presence bit 0, and returns this so calls can be chained, as in
	 * new TValue().setTimeCreated(t).setStatus(1).
	 */
	public TValue setTimeCreated(long timeCreated) {
		this.timeCreated = timeCreated;
		setTimeCreatedIsSet(true);
		return this;
	}

	/**
	 * Clears only the flag; timeCreated keeps its old number, so getTimeCreated can still return a
	 * value after unsetting. Check isSetTimeCreated before trusting the getter.
	 */
	public void unsetTimeCreated() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
	}

	/** Returns true if field timeCreated is set (has been assigned a value) and false otherwise */
	public boolean isSetTimeCreated() {
		return EncodingUtils.testBit(__isset_bitfield, __TIMECREATED_ISSET_ID);
	}

	/**
	 * Readers call this with true right after assigning the field. Calling it with true on its own
	 * makes whatever value is stored, 0 for a new object, count as present.
	 */
	public void setTimeCreatedIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMECREATED_ISSET_ID, value);
	}

	public long getTimeUpdated() {
		return this.timeUpdated;
	}

	public TValue setTimeUpdated(long timeUpdated) {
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

	public String getUserName() {
		return this.userName;
	}

	/**
	 * No flag to raise: passing a non-null string makes the field present, and passing null makes
	 * it absent.
	 */
	public TValue setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	/**
	 * Equivalent to setUserName(null) and to setUserNameIsSet(false).
	 */
	public void unsetUserName() {
		this.userName = null;
	}

	/** Returns true if field userName is set (has been assigned a value) and false otherwise */
	public boolean isSetUserName() {
		return this.userName != null;
	}

	/**
	 * true is a no-op, because presence follows the reference; only false has an effect, nulling
	 * the field. Readers pass true after assigning a freshly read value.
	 */
	public void setUserNameIsSet(boolean value) {
		if (!value) {
			this.userName = null;
		}
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public TValue setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	public void unsetDisplayName() {
		this.displayName = null;
	}

	/** Returns true if field displayName is set (has been assigned a value) and false otherwise */
	public boolean isSetDisplayName() {
		return this.displayName != null;
	}

	public void setDisplayNameIsSet(boolean value) {
		if (!value) {
			this.displayName = null;
		}
	}

	/**
	 * @see ZPUserGender
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPUserGender getUserGender() {
		return this.userGender;
	}

	/**
	 * @see ZPUserGender
	 */
	public TValue setUserGender(com.quadeno.zing.zpcommon.thrift.ZPUserGender userGender) {
		// Passing null makes the field absent, like unsetUserGender.
		this.userGender = userGender;
		return this;
	}

	/**
	 * For enum fields, absence and null are the same state, so nothing else needs resetting.
	 */
	public void unsetUserGender() {
		this.userGender = null;
	}

	/** Returns true if field userGender is set (has been assigned a value) and false otherwise */
	public boolean isSetUserGender() {
		return this.userGender != null;
	}

	/**
	 * Same rule as the other reference fields: only false changes state. The readers' call with
	 * true after findByValue therefore cannot mark a null result as present.
	 */
	public void setUserGenderIsSet(boolean value) {
		if (!value) {
			this.userGender = null;
		}
	}

	/**
	 * @see ZPAccType
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPAccType getAccType() {
		return this.accType;
	}

	/**
	 * @see ZPAccType
	 */
	public TValue setAccType(com.quadeno.zing.zpcommon.thrift.ZPAccType accType) {
		this.accType = accType;
		return this;
	}

	public void unsetAccType() {
		this.accType = null;
	}

	/** Returns true if field accType is set (has been assigned a value) and false otherwise */
	public boolean isSetAccType() {
		return this.accType != null;
	}

	public void setAccTypeIsSet(boolean value) {
		if (!value) {
			this.accType = null;
		}
	}

	/**
	 * @see ZPAccRole
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPAccRole getAccRole() {
		return this.accRole;
	}

	/**
	 * @see ZPAccRole
	 */
	public TValue setAccRole(com.quadeno.zing.zpcommon.thrift.ZPAccRole accRole) {
		this.accRole = accRole;
		return this;
	}

	public void unsetAccRole() {
		this.accRole = null;
	}

	/** Returns true if field accRole is set (has been assigned a value) and false otherwise */
	public boolean isSetAccRole() {
		return this.accRole != null;
	}

	public void setAccRoleIsSet(boolean value) {
		if (!value) {
			this.accRole = null;
		}
	}

	public short getAvatarVersion() {
		return this.avatarVersion;
	}

	/**
	 * Stores the short and raises bit 2; a later unsetAvatarVersion clears the bit but keeps this
	 * number in the field.
	 */
	public TValue setAvatarVersion(short avatarVersion) {
		this.avatarVersion = avatarVersion;
		setAvatarVersionIsSet(true);
		return this;
	}

	/**
	 * After this call getAvatarVersion still returns the last stored value, while write, equals
	 * and toString treat the field as absent.
	 */
	public void unsetAvatarVersion() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AVATARVERSION_ISSET_ID);
	}

	/** Returns true if field avatarVersion is set (has been assigned a value) and false otherwise */
	public boolean isSetAvatarVersion() {
		return EncodingUtils.testBit(__isset_bitfield, __AVATARVERSION_ISSET_ID);
	}

	/**
	 * Writing the flag without a value is how the schemes mark the field present after assigning
	 * avatarVersion directly.
	 */
	public void setAvatarVersionIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AVATARVERSION_ISSET_ID, value);
	}

	public int getBirthDate() {
		return this.birthDate;
	}

	/**
	 * Raises bit 3; any int is accepted, with no validation of its range or meaning.
	 */
	public TValue setBirthDate(int birthDate) {
		this.birthDate = birthDate;
		setBirthDateIsSet(true);
		return this;
	}

	public void unsetBirthDate() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
	}

	/** Returns true if field birthDate is set (has been assigned a value) and false otherwise */
	public boolean isSetBirthDate() {
		return EncodingUtils.testBit(__isset_bitfield, __BIRTHDATE_ISSET_ID);
	}

	public void setBirthDateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BIRTHDATE_ISSET_ID, value);
	}

	public int getStatus() {
		return this.status;
	}

	public TValue setStatus(int status) {
		this.status = status;
		setStatusIsSet(true);
		return this;
	}

	public void unsetStatus() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUS_ISSET_ID);
	}

	/** Returns true if field status is set (has been assigned a value) and false otherwise */
	public boolean isSetStatus() {
		return EncodingUtils.testBit(__isset_bitfield, __STATUS_ISSET_ID);
	}

	public void setStatusIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUS_ISSET_ID, value);
	}

	public long getTimeLastActive() {
		return this.timeLastActive;
	}

	public TValue setTimeLastActive(long timeLastActive) {
		this.timeLastActive = timeLastActive;
		setTimeLastActiveIsSet(true);
		return this;
	}

	public void unsetTimeLastActive() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID);
	}

	/** Returns true if field timeLastActive is set (has been assigned a value) and false otherwise */
	public boolean isSetTimeLastActive() {
		return EncodingUtils.testBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID);
	}

	public void setTimeLastActiveIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMELASTACTIVE_ISSET_ID, value);
	}

	public String getEmail() {
		return this.email;
	}

	public TValue setEmail(String email) {
		this.email = email;
		return this;
	}

	public void unsetEmail() {
		this.email = null;
	}

	/** Returns true if field email is set (has been assigned a value) and false otherwise */
	public boolean isSetEmail() {
		return this.email != null;
	}

	public void setEmailIsSet(boolean value) {
		if (!value) {
			this.email = null;
		}
	}

	public short getLocationCountry() {
		return this.locationCountry;
	}

	/**
	 * Raises bit 6; the value is stored exactly as given, negative shorts included.
	 */
	public TValue setLocationCountry(short locationCountry) {
		this.locationCountry = locationCountry;
		setLocationCountryIsSet(true);
		return this;
	}

	public void unsetLocationCountry() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
	}

	/** Returns true if field locationCountry is set (has been assigned a value) and false otherwise */
	public boolean isSetLocationCountry() {
		return EncodingUtils.testBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID);
	}

	public void setLocationCountryIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONCOUNTRY_ISSET_ID, value);
	}

	public short getLocationState() {
		return this.locationState;
	}

	public TValue setLocationState(short locationState) {
		this.locationState = locationState;
		setLocationStateIsSet(true);
		return this;
	}

	public void unsetLocationState() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
	}

	/** Returns true if field locationState is set (has been assigned a value) and false otherwise */
	public boolean isSetLocationState() {
		return EncodingUtils.testBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID);
	}

	public void setLocationStateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONSTATE_ISSET_ID, value);
	}

	public short getLocationCity() {
		return this.locationCity;
	}

	public TValue setLocationCity(short locationCity) {
		this.locationCity = locationCity;
		setLocationCityIsSet(true);
		return this;
	}

	public void unsetLocationCity() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
	}

	/** Returns true if field locationCity is set (has been assigned a value) and false otherwise */
	public boolean isSetLocationCity() {
		return EncodingUtils.testBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID);
	}

	public void setLocationCityIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LOCATIONCITY_ISSET_ID, value);
	}

	/**
	 * @see ZPOpenAccType
	 */
	public short getCreatedFrom() {
		return this.createdFrom;
	}

	/**
	 * @see ZPOpenAccType
	 */
	public TValue setCreatedFrom(short createdFrom) {
		// Raises bit 9; the stored short is not checked against the typedef named in metaDataMap.
		this.createdFrom = createdFrom;
		setCreatedFromIsSet(true);
		return this;
	}

	public void unsetCreatedFrom() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDFROM_ISSET_ID);
	}

	/** Returns true if field createdFrom is set (has been assigned a value) and false otherwise */
	public boolean isSetCreatedFrom() {
		return EncodingUtils.testBit(__isset_bitfield, __CREATEDFROM_ISSET_ID);
	}

	public void setCreatedFromIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDFROM_ISSET_ID, value);
	}

	/**
	 * @see ZPOpenAccType
	 */
	public short getCreatedBy() {
		return this.createdBy;
	}

	/**
	 * @see ZPOpenAccType
	 */
	public TValue setCreatedBy(short createdBy) {
		this.createdBy = createdBy;
		setCreatedByIsSet(true);
		return this;
	}

	public void unsetCreatedBy() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATEDBY_ISSET_ID);
	}

	/** Returns true if field createdBy is set (has been assigned a value) and false otherwise */
	public boolean isSetCreatedBy() {
		return EncodingUtils.testBit(__isset_bitfield, __CREATEDBY_ISSET_ID);
	}

	public void setCreatedByIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATEDBY_ISSET_ID, value);
	}

	/**
	 * @see ZPOpenAccType
	 */
	public short getLastUpdatedBy() {
		return this.lastUpdatedBy;
	}

	/**
	 * @see ZPOpenAccType
	 */
	public TValue setLastUpdatedBy(short lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
		setLastUpdatedByIsSet(true);
		return this;
	}

	public void unsetLastUpdatedBy() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID);
	}

	/** Returns true if field lastUpdatedBy is set (has been assigned a value) and false otherwise */
	public boolean isSetLastUpdatedBy() {
		return EncodingUtils.testBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID);
	}

	public void setLastUpdatedByIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTUPDATEDBY_ISSET_ID, value);
	}

	/**
	 * @see ZPOpenID
	 */
	public String getFacebookId() {
		return this.facebookId;
	}

	/**
	 * @see ZPOpenID
	 */
	public TValue setFacebookId(String facebookId) {
		this.facebookId = facebookId;
		return this;
	}

	public void unsetFacebookId() {
		this.facebookId = null;
	}

	/** Returns true if field facebookId is set (has been assigned a value) and false otherwise */
	public boolean isSetFacebookId() {
		return this.facebookId != null;
	}

	public void setFacebookIdIsSet(boolean value) {
		if (!value) {
			this.facebookId = null;
		}
	}

	/**
	 * @see ZPOpenID
	 */
	public String getGoogleId() {
		return this.googleId;
	}

	/**
	 * @see ZPOpenID
	 */
	public TValue setGoogleId(String googleId) {
		this.googleId = googleId;
		return this;
	}

	public void unsetGoogleId() {
		this.googleId = null;
	}

	/** Returns true if field googleId is set (has been assigned a value) and false otherwise */
	public boolean isSetGoogleId() {
		return this.googleId != null;
	}

	public void setGoogleIdIsSet(boolean value) {
		if (!value) {
			this.googleId = null;
		}
	}

	/**
	 * @see ZPOpenID
	 */
	public String getZingmeId() {
		return this.zingmeId;
	}

	/**
	 * @see ZPOpenID
	 */
	public TValue setZingmeId(String zingmeId) {
		this.zingmeId = zingmeId;
		return this;
	}

	public void unsetZingmeId() {
		this.zingmeId = null;
	}

	/** Returns true if field zingmeId is set (has been assigned a value) and false otherwise */
	public boolean isSetZingmeId() {
		return this.zingmeId != null;
	}

	public void setZingmeIdIsSet(boolean value) {
		if (!value) {
			this.zingmeId = null;
		}
	}

	/**
	 * @see ZPOpenID
	 */
	public String getTwitterId() {
		return this.twitterId;
	}

	/**
	 * @see ZPOpenID
	 */
	public TValue setTwitterId(String twitterId) {
		this.twitterId = twitterId;
		return this;
	}

	public void unsetTwitterId() {
		this.twitterId = null;
	}

	/** Returns true if field twitterId is set (has been assigned a value) and false otherwise */
	public boolean isSetTwitterId() {
		return this.twitterId != null;
	}

	public void setTwitterIdIsSet(boolean value) {
		if (!value) {
			this.twitterId = null;
		}
	}

	/**
	 * @see ZPOpenID
	 */
	public String getYahooId() {
		return this.yahooId;
	}

	/**
	 * @see ZPOpenID
	 */
	public TValue setYahooId(String yahooId) {
		this.yahooId = yahooId;
		return this;
	}

	public void unsetYahooId() {
		this.yahooId = null;
	}

	/** Returns true if field yahooId is set (has been assigned a value) and false otherwise */
	public boolean isSetYahooId() {
		return this.yahooId != null;
	}

	public void setYahooIdIsSet(boolean value) {
		if (!value) {
			this.yahooId = null;
		}
	}

	/**
	 * Boolean getter named isIsTransparent, because the field name already starts with "is";
	 * getFieldValue uses it for IS_TRANSPARENT.
	 */
	public boolean isIsTransparent() {
		return this.isTransparent;
	}

	/**
	 * Raises bit 12, so setIsTransparent(false) yields a present false value rather than an absent
	 * field.
	 */
	public TValue setIsTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
		setIsTransparentIsSet(true);
		return this;
	}

	public void unsetIsTransparent() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID);
	}

	/** Returns true if field isTransparent is set (has been assigned a value) and false otherwise */
	public boolean isSetIsTransparent() {
		return EncodingUtils.testBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID);
	}

	/**
	 * Flag-only write for bit 12, used by the readers after they assign isTransparent directly.
	 */
	public void setIsTransparentIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISTRANSPARENT_ISSET_ID, value);
	}

	/**
	 * @see ZPPhoneNumber 
	 */
	public long getPhoneNumber() {
		return this.phoneNumber;
	}

	/**
	 * @see ZPPhoneNumber 
	 */
	public TValue setPhoneNumber(long phoneNumber) {
		// Raises bit 13; the long is stored as given, and 0 is a valid present value once the flag
		// is on.
		this.phoneNumber = phoneNumber;
		setPhoneNumberIsSet(true);
		return this;
	}

	/**
	 * Clears bit 13 only; phoneNumber keeps its old number until clear or another setter
	 * overwrites it.
	 */
	public void unsetPhoneNumber() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PHONENUMBER_ISSET_ID);
	}

	/** Returns true if field phoneNumber is set (has been assigned a value) and false otherwise */
	public boolean isSetPhoneNumber() {
		return EncodingUtils.testBit(__isset_bitfield, __PHONENUMBER_ISSET_ID);
	}

	public void setPhoneNumberIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PHONENUMBER_ISSET_ID, value);
	}

	public String getLocationAddr() {
		return this.locationAddr;
	}

	/**
	 * Passing an empty string makes the field present; only null makes it absent.
	 */
	public TValue setLocationAddr(String locationAddr) {
		this.locationAddr = locationAddr;
		return this;
	}

	public void unsetLocationAddr() {
		this.locationAddr = null;
	}

	/** Returns true if field locationAddr is set (has been assigned a value) and false otherwise */
	public boolean isSetLocationAddr() {
		return this.locationAddr != null;
	}

	public void setLocationAddrIsSet(boolean value) {
		if (!value) {
			this.locationAddr = null;
		}
	}

	/**
	 * @see ZPEmailState
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPEmailState getEmailState() {
		return this.emailState;
	}

	/**
	 * @see ZPEmailState
	 */
	public TValue setEmailState(com.quadeno.zing.zpcommon.thrift.ZPEmailState emailState) {
		this.emailState = emailState;
		return this;
	}

	public void unsetEmailState() {
		this.emailState = null;
	}

	/** Returns true if field emailState is set (has been assigned a value) and false otherwise */
	public boolean isSetEmailState() {
		return this.emailState != null;
	}

	public void setEmailStateIsSet(boolean value) {
		if (!value) {
			this.emailState = null;
		}
	}

	/**
	 * @see ZPPhoneState
	 */
	public com.quadeno.zing.zpcommon.thrift.ZPPhoneState getPhoneState() {
		return this.phoneState;
	}

	/**
	 * @see ZPPhoneState
	 */
	public TValue setPhoneState(com.quadeno.zing.zpcommon.thrift.ZPPhoneState phoneState) {
		// Last field in declaration order; null makes it absent, like unsetPhoneState.
		this.phoneState = phoneState;
		return this;
	}

	public void unsetPhoneState() {
		this.phoneState = null;
	}

	/** Returns true if field phoneState is set (has been assigned a value) and false otherwise */
	public boolean isSetPhoneState() {
		return this.phoneState != null;
	}

	/**
	 * As with the other enum fields, false nulls the field and true leaves it unchanged.
	 */
	public void setPhoneStateIsSet(boolean value) {
		if (!value) {
			this.phoneState = null;
		}
	}

	/**
	 * Generic setter used by reflective Thrift code. A null value unsets the field; otherwise the
	 * value is cast to the field's boxed type and passed to the typed setter, which also records
	 * presence. A null field argument throws NullPointerException when the enum switch evaluates
	 * it.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case TIME_CREATED:
			// null means "remove": the flag is cleared while the stored long keeps its old value.
			if (value == null) {
				unsetTimeCreated();
			} else {
				// The cast needs a Long: an Integer such as 5 throws ClassCastException instead of
				// being widened.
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

			case USER_NAME:
			if (value == null) {
				unsetUserName();
			} else {
				setUserName((String)value);
			}
			break;

			case DISPLAY_NAME:
			if (value == null) {
				unsetDisplayName();
			} else {
				setDisplayName((String)value);
			}
			break;

			case USER_GENDER:
			if (value == null) {
				unsetUserGender();
			} else {
				setUserGender((com.quadeno.zing.zpcommon.thrift.ZPUserGender)value);
			}
			break;

			case ACC_TYPE:
			if (value == null) {
				unsetAccType();
			} else {
				setAccType((com.quadeno.zing.zpcommon.thrift.ZPAccType)value);
			}
			break;

			case ACC_ROLE:
			if (value == null) {
				unsetAccRole();
			} else {
				setAccRole((com.quadeno.zing.zpcommon.thrift.ZPAccRole)value);
			}
			break;

			// Short fields need a Short object: passing Integer 3 throws ClassCastException, while
			// Short.valueOf((short)3) works.
			case AVATAR_VERSION:
			if (value == null) {
				unsetAvatarVersion();
			} else {
				// Unboxing happens in the call to setAvatarVersion, which then raises bit 2.
				setAvatarVersion((Short)value);
			}
			break;

			case BIRTH_DATE:
			if (value == null) {
				unsetBirthDate();
			} else {
				setBirthDate((Integer)value);
			}
			break;

			case STATUS:
			if (value == null) {
				unsetStatus();
			} else {
				setStatus((Integer)value);
			}
			break;

			case TIME_LAST_ACTIVE:
			if (value == null) {
				unsetTimeLastActive();
			} else {
				setTimeLastActive((Long)value);
			}
			break;

			case EMAIL:
			if (value == null) {
				unsetEmail();
			} else {
				setEmail((String)value);
			}
			break;

			case LOCATION_COUNTRY:
			if (value == null) {
				unsetLocationCountry();
			} else {
				setLocationCountry((Short)value);
			}
			break;

			case LOCATION_STATE:
			if (value == null) {
				unsetLocationState();
			} else {
				setLocationState((Short)value);
			}
			break;

			case LOCATION_CITY:
			if (value == null) {
				unsetLocationCity();
			} else {
				setLocationCity((Short)value);
			}
			break;

			case CREATED_FROM:
			if (value == null) {
				unsetCreatedFrom();
			} else {
				setCreatedFrom((Short)value);
			}
			break;

			case CREATED_BY:
			if (value == null) {
				unsetCreatedBy();
			} else {
				setCreatedBy((Short)value);
			}
			break;

			case LAST_UPDATED_BY:
			if (value == null) {
				unsetLastUpdatedBy();
			} else {
				setLastUpdatedBy((Short)value);
			}
			break;

			case FACEBOOK_ID:
			if (value == null) {
				unsetFacebookId();
			} else {
				setFacebookId((String)value);
			}
			break;

			case GOOGLE_ID:
			if (value == null) {
				unsetGoogleId();
			} else {
				setGoogleId((String)value);
			}
			break;

			case ZINGME_ID:
			if (value == null) {
				unsetZingmeId();
			} else {
				setZingmeId((String)value);
			}
			break;

			case TWITTER_ID:
			if (value == null) {
				unsetTwitterId();
			} else {
				setTwitterId((String)value);
			}
			break;

			case YAHOO_ID:
			if (value == null) {
				unsetYahooId();
			} else {
				setYahooId((String)value);
			}
			break;

			// Needs a Boolean; a null value unsets the field rather than storing false.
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
				setPhoneNumber((Long)value);
			}
			break;

			case LOCATION_ADDR:
			if (value == null) {
				unsetLocationAddr();
			} else {
				setLocationAddr((String)value);
			}
			break;

			case EMAIL_STATE:
			if (value == null) {
				unsetEmailState();
			} else {
				setEmailState((com.quadeno.zing.zpcommon.thrift.ZPEmailState)value);
			}
			break;

			case PHONE_STATE:
			if (value == null) {
				unsetPhoneState();
			} else {
				setPhoneState((com.quadeno.zing.zpcommon.thrift.ZPPhoneState)value);
			}
			break;

		}
	}

	/**
	 * Returns the current value boxed, without checking presence. For an absent primitive field
	 * this is the default or a stale number, such as Long 0, while an absent reference field
	 * returns null. Pair it with isSet when absence matters. A null field throws
	 * NullPointerException at the switch.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
			case TIME_CREATED:
			// The long is autoboxed to Long, the same type setFieldValue expects for this field.
			return getTimeCreated();

			case TIME_UPDATED:
			return getTimeUpdated();

			case USER_NAME:
			return getUserName();

			case DISPLAY_NAME:
			return getDisplayName();

			case USER_GENDER:
			return getUserGender();

			case ACC_TYPE:
			return getAccType();

			case ACC_ROLE:
			return getAccRole();

			case AVATAR_VERSION:
			// The short is autoboxed to Short, so round-tripping through setFieldValue keeps the
			// exact type the cast there requires.
			return getAvatarVersion();

			case BIRTH_DATE:
			return getBirthDate();

			case STATUS:
			return getStatus();

			case TIME_LAST_ACTIVE:
			return getTimeLastActive();

			case EMAIL:
			return getEmail();

			case LOCATION_COUNTRY:
			return getLocationCountry();

			case LOCATION_STATE:
			return getLocationState();

			case LOCATION_CITY:
			return getLocationCity();

			case CREATED_FROM:
			return getCreatedFrom();

			case CREATED_BY:
			return getCreatedBy();

			case LAST_UPDATED_BY:
			return getLastUpdatedBy();

			case FACEBOOK_ID:
			return getFacebookId();

			case GOOGLE_ID:
			return getGoogleId();

			case ZINGME_ID:
			return getZingmeId();

			case TWITTER_ID:
			return getTwitterId();

			case YAHOO_ID:
			return getYahooId();

			case IS_TRANSPARENT:
			// Uses the isIsTransparent getter and boxes to Boolean.
			return isIsTransparent();

			case PHONE_NUMBER:
			return getPhoneNumber();

			case LOCATION_ADDR:
			return getLocationAddr();

			case EMAIL_STATE:
			return getEmailState();

			case PHONE_STATE:
			return getPhoneState();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		// Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException
		// before the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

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
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		// Null and objects of other types are unequal; TValue instances go to the typed overload
		// below.
		if (that == null)
			return false;
		// instanceof also accepts subclasses, so a subclass instance compares fieldwise with this
		// one.
		if (that instanceof TValue)
			return this.equals((TValue)that);
		return false;
	}

	/**
	 * Compares fields in declaration order. For each field, both objects must agree on presence,
	 * and when both have it, the values must match; values behind a cleared flag are ignored. For
	 * example, new TValue().setStatus(3) followed by unsetStatus() equals new TValue(), even
	 * though the first one's status still holds 3.
	 */
	public boolean equals(TValue that) {
		if (that == null)
			return false;

		boolean this_present_timeCreated = true && this.isSetTimeCreated();
		boolean that_present_timeCreated = true && that.isSetTimeCreated();
		// The block is entered when either side has timeCreated; if only one does, the objects
		// differ, and if both do, the longs are compared with !=.
		if (this_present_timeCreated || that_present_timeCreated) {
			if (!(this_present_timeCreated && that_present_timeCreated))
				return false;
			// Primitive values are compared with != directly, so no boxing happens.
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

		boolean this_present_userName = true && this.isSetUserName();
		boolean that_present_userName = true && that.isSetUserName();
		if (this_present_userName || that_present_userName) {
			if (!(this_present_userName && that_present_userName))
				return false;
			// Reference values are compared with equals; both being present means both are
			// non-null, so this call cannot throw NullPointerException.
			if (!this.userName.equals(that.userName))
				return false;
		}

		boolean this_present_displayName = true && this.isSetDisplayName();
		boolean that_present_displayName = true && that.isSetDisplayName();
		if (this_present_displayName || that_present_displayName) {
			if (!(this_present_displayName && that_present_displayName))
				return false;
			if (!this.displayName.equals(that.displayName))
				return false;
		}

		boolean this_present_userGender = true && this.isSetUserGender();
		boolean that_present_userGender = true && that.isSetUserGender();
		if (this_present_userGender || that_present_userGender) {
			if (!(this_present_userGender && that_present_userGender))
				return false;
			// Enum constants are compared with equals, which for enums is identity.
			if (!this.userGender.equals(that.userGender))
				return false;
		}

		boolean this_present_accType = true && this.isSetAccType();
		boolean that_present_accType = true && that.isSetAccType();
		if (this_present_accType || that_present_accType) {
			if (!(this_present_accType && that_present_accType))
				return false;
			if (!this.accType.equals(that.accType))
				return false;
		}

		boolean this_present_accRole = true && this.isSetAccRole();
		boolean that_present_accRole = true && that.isSetAccRole();
		if (this_present_accRole || that_present_accRole) {
			if (!(this_present_accRole && that_present_accRole))
				return false;
			if (!this.accRole.equals(that.accRole))
				return false;
		}

		boolean this_present_avatarVersion = true && this.isSetAvatarVersion();
		boolean that_present_avatarVersion = true && that.isSetAvatarVersion();
		if (this_present_avatarVersion || that_present_avatarVersion) {
			if (!(this_present_avatarVersion && that_present_avatarVersion))
				return false;
			if (this.avatarVersion != that.avatarVersion)
				return false;
		}

		boolean this_present_birthDate = true && this.isSetBirthDate();
		boolean that_present_birthDate = true && that.isSetBirthDate();
		if (this_present_birthDate || that_present_birthDate) {
			if (!(this_present_birthDate && that_present_birthDate))
				return false;
			if (this.birthDate != that.birthDate)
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

		boolean this_present_timeLastActive = true && this.isSetTimeLastActive();
		boolean that_present_timeLastActive = true && that.isSetTimeLastActive();
		if (this_present_timeLastActive || that_present_timeLastActive) {
			if (!(this_present_timeLastActive && that_present_timeLastActive))
				return false;
			if (this.timeLastActive != that.timeLastActive)
				return false;
		}

		boolean this_present_email = true && this.isSetEmail();
		boolean that_present_email = true && that.isSetEmail();
		if (this_present_email || that_present_email) {
			if (!(this_present_email && that_present_email))
				return false;
			if (!this.email.equals(that.email))
				return false;
		}

		boolean this_present_locationCountry = true && this.isSetLocationCountry();
		boolean that_present_locationCountry = true && that.isSetLocationCountry();
		if (this_present_locationCountry || that_present_locationCountry) {
			if (!(this_present_locationCountry && that_present_locationCountry))
				return false;
			if (this.locationCountry != that.locationCountry)
				return false;
		}

		boolean this_present_locationState = true && this.isSetLocationState();
		boolean that_present_locationState = true && that.isSetLocationState();
		if (this_present_locationState || that_present_locationState) {
			if (!(this_present_locationState && that_present_locationState))
				return false;
			if (this.locationState != that.locationState)
				return false;
		}

		boolean this_present_locationCity = true && this.isSetLocationCity();
		boolean that_present_locationCity = true && that.isSetLocationCity();
		if (this_present_locationCity || that_present_locationCity) {
			if (!(this_present_locationCity && that_present_locationCity))
				return false;
			if (this.locationCity != that.locationCity)
				return false;
		}

		boolean this_present_createdFrom = true && this.isSetCreatedFrom();
		boolean that_present_createdFrom = true && that.isSetCreatedFrom();
		if (this_present_createdFrom || that_present_createdFrom) {
			if (!(this_present_createdFrom && that_present_createdFrom))
				return false;
			if (this.createdFrom != that.createdFrom)
				return false;
		}

		boolean this_present_createdBy = true && this.isSetCreatedBy();
		boolean that_present_createdBy = true && that.isSetCreatedBy();
		if (this_present_createdBy || that_present_createdBy) {
			if (!(this_present_createdBy && that_present_createdBy))
				return false;
			if (this.createdBy != that.createdBy)
				return false;
		}

		boolean this_present_lastUpdatedBy = true && this.isSetLastUpdatedBy();
		boolean that_present_lastUpdatedBy = true && that.isSetLastUpdatedBy();
		if (this_present_lastUpdatedBy || that_present_lastUpdatedBy) {
			if (!(this_present_lastUpdatedBy && that_present_lastUpdatedBy))
				return false;
			if (this.lastUpdatedBy != that.lastUpdatedBy)
				return false;
		}

		boolean this_present_facebookId = true && this.isSetFacebookId();
		boolean that_present_facebookId = true && that.isSetFacebookId();
		if (this_present_facebookId || that_present_facebookId) {
			if (!(this_present_facebookId && that_present_facebookId))
				return false;
			if (!this.facebookId.equals(that.facebookId))
				return false;
		}

		boolean this_present_googleId = true && this.isSetGoogleId();
		boolean that_present_googleId = true && that.isSetGoogleId();
		if (this_present_googleId || that_present_googleId) {
			if (!(this_present_googleId && that_present_googleId))
				return false;
			if (!this.googleId.equals(that.googleId))
				return false;
		}

		boolean this_present_zingmeId = true && this.isSetZingmeId();
		boolean that_present_zingmeId = true && that.isSetZingmeId();
		if (this_present_zingmeId || that_present_zingmeId) {
			if (!(this_present_zingmeId && that_present_zingmeId))
				return false;
			if (!this.zingmeId.equals(that.zingmeId))
				return false;
		}

		boolean this_present_twitterId = true && this.isSetTwitterId();
		boolean that_present_twitterId = true && that.isSetTwitterId();
		if (this_present_twitterId || that_present_twitterId) {
			if (!(this_present_twitterId && that_present_twitterId))
				return false;
			if (!this.twitterId.equals(that.twitterId))
				return false;
		}

		boolean this_present_yahooId = true && this.isSetYahooId();
		boolean that_present_yahooId = true && that.isSetYahooId();
		if (this_present_yahooId || that_present_yahooId) {
			if (!(this_present_yahooId && that_present_yahooId))
				return false;
			if (!this.yahooId.equals(that.yahooId))
				return false;
		}

		boolean this_present_isTransparent = true && this.isSetIsTransparent();
		boolean that_present_isTransparent = true && that.isSetIsTransparent();
		if (this_present_isTransparent || that_present_isTransparent) {
			if (!(this_present_isTransparent && that_present_isTransparent))
				return false;
			// Booleans compared with !=; a present false and a present true differ, while absent
			// ones match whatever their stored values.
			if (this.isTransparent != that.isTransparent)
				return false;
		}

		boolean this_present_phoneNumber = true && this.isSetPhoneNumber();
		boolean that_present_phoneNumber = true && that.isSetPhoneNumber();
		if (this_present_phoneNumber || that_present_phoneNumber) {
			if (!(this_present_phoneNumber && that_present_phoneNumber))
				return false;
			if (this.phoneNumber != that.phoneNumber)
				return false;
		}

		boolean this_present_locationAddr = true && this.isSetLocationAddr();
		boolean that_present_locationAddr = true && that.isSetLocationAddr();
		if (this_present_locationAddr || that_present_locationAddr) {
			if (!(this_present_locationAddr && that_present_locationAddr))
				return false;
			if (!this.locationAddr.equals(that.locationAddr))
				return false;
		}

		boolean this_present_emailState = true && this.isSetEmailState();
		boolean that_present_emailState = true && that.isSetEmailState();
		if (this_present_emailState || that_present_emailState) {
			if (!(this_present_emailState && that_present_emailState))
				return false;
			if (!this.emailState.equals(that.emailState))
				return false;
		}

		boolean this_present_phoneState = true && this.isSetPhoneState();
		boolean that_present_phoneState = true && that.isSetPhoneState();
		if (this_present_phoneState || that_present_phoneState) {
			if (!(this_present_phoneState && that_present_phoneState))
				return false;
			if (!this.phoneState.equals(that.phoneState))
				return false;
		}

		// Reached only when no field differed in presence or in present value.
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders instances field by field in declaration order, and the first nonzero comparison
	 * decides. For each field, presence is compared first, and absent sorts before present; values
	 * are compared only when both have the field. Example: if only a has timeCreated,
	 * a.compareTo(b) is positive; if both have it with 5 and 7, the result is negative. A null
	 * argument throws NullPointerException at getClass.
	 */
	public int compareTo(TValue other) {
		// Objects of different runtime classes, such as a subclass, are ordered by class name
		// before any field is examined.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		// The cast always succeeds because the parameter is already declared as TValue.
		TValue typedOther = (TValue)other;

		// Boolean.compareTo ranks false below true, so true against false gives 1 and an instance
		// lacking the field sorts first.
		lastComparison = Boolean.valueOf(isSetTimeCreated()).compareTo(typedOther.isSetTimeCreated());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTimeCreated()) {
			// TBaseHelper.compareTo on two longs gives the numeric ordering, for example 5 against
			// 7 is negative.
			lastComparison = TBaseHelper.compareTo(this.timeCreated, typedOther.timeCreated);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTimeUpdated()).compareTo(typedOther.isSetTimeUpdated());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTimeUpdated()) {
			lastComparison = TBaseHelper.compareTo(this.timeUpdated, typedOther.timeUpdated);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserName()).compareTo(typedOther.isSetUserName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserName()) {
			lastComparison = TBaseHelper.compareTo(this.userName, typedOther.userName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(typedOther.isSetDisplayName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDisplayName()) {
			lastComparison = TBaseHelper.compareTo(this.displayName, typedOther.displayName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetUserGender()).compareTo(typedOther.isSetUserGender());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUserGender()) {
			// Enum fields are compared through TBaseHelper by the enums' natural ordering, not by
			// their wire integers.
			lastComparison = TBaseHelper.compareTo(this.userGender, typedOther.userGender);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAccType()).compareTo(typedOther.isSetAccType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAccType()) {
			lastComparison = TBaseHelper.compareTo(this.accType, typedOther.accType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAccRole()).compareTo(typedOther.isSetAccRole());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAccRole()) {
			lastComparison = TBaseHelper.compareTo(this.accRole, typedOther.accRole);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAvatarVersion()).compareTo(typedOther.isSetAvatarVersion());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAvatarVersion()) {
			lastComparison = TBaseHelper.compareTo(this.avatarVersion, typedOther.avatarVersion);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBirthDate()).compareTo(typedOther.isSetBirthDate());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBirthDate()) {
			lastComparison = TBaseHelper.compareTo(this.birthDate, typedOther.birthDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(typedOther.isSetStatus());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetStatus()) {
			lastComparison = TBaseHelper.compareTo(this.status, typedOther.status);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTimeLastActive()).compareTo(typedOther.isSetTimeLastActive());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTimeLastActive()) {
			lastComparison = TBaseHelper.compareTo(this.timeLastActive, typedOther.timeLastActive);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEmail()).compareTo(typedOther.isSetEmail());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEmail()) {
			lastComparison = TBaseHelper.compareTo(this.email, typedOther.email);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocationCountry()).compareTo(typedOther.isSetLocationCountry());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocationCountry()) {
			lastComparison = TBaseHelper.compareTo(this.locationCountry, typedOther.locationCountry);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocationState()).compareTo(typedOther.isSetLocationState());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocationState()) {
			lastComparison = TBaseHelper.compareTo(this.locationState, typedOther.locationState);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocationCity()).compareTo(typedOther.isSetLocationCity());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocationCity()) {
			lastComparison = TBaseHelper.compareTo(this.locationCity, typedOther.locationCity);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCreatedFrom()).compareTo(typedOther.isSetCreatedFrom());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCreatedFrom()) {
			lastComparison = TBaseHelper.compareTo(this.createdFrom, typedOther.createdFrom);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCreatedBy()).compareTo(typedOther.isSetCreatedBy());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCreatedBy()) {
			lastComparison = TBaseHelper.compareTo(this.createdBy, typedOther.createdBy);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLastUpdatedBy()).compareTo(typedOther.isSetLastUpdatedBy());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLastUpdatedBy()) {
			lastComparison = TBaseHelper.compareTo(this.lastUpdatedBy, typedOther.lastUpdatedBy);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFacebookId()).compareTo(typedOther.isSetFacebookId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFacebookId()) {
			lastComparison = TBaseHelper.compareTo(this.facebookId, typedOther.facebookId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetGoogleId()).compareTo(typedOther.isSetGoogleId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetGoogleId()) {
			lastComparison = TBaseHelper.compareTo(this.googleId, typedOther.googleId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetZingmeId()).compareTo(typedOther.isSetZingmeId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetZingmeId()) {
			lastComparison = TBaseHelper.compareTo(this.zingmeId, typedOther.zingmeId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTwitterId()).compareTo(typedOther.isSetTwitterId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTwitterId()) {
			lastComparison = TBaseHelper.compareTo(this.twitterId, typedOther.twitterId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetYahooId()).compareTo(typedOther.isSetYahooId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetYahooId()) {
			lastComparison = TBaseHelper.compareTo(this.yahooId, typedOther.yahooId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Boolean values order false before true when both sides have the field.
		lastComparison = Boolean.valueOf(isSetIsTransparent()).compareTo(typedOther.isSetIsTransparent());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIsTransparent()) {
			lastComparison = TBaseHelper.compareTo(this.isTransparent, typedOther.isTransparent);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(typedOther.isSetPhoneNumber());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhoneNumber()) {
			lastComparison = TBaseHelper.compareTo(this.phoneNumber, typedOther.phoneNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLocationAddr()).compareTo(typedOther.isSetLocationAddr());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocationAddr()) {
			lastComparison = TBaseHelper.compareTo(this.locationAddr, typedOther.locationAddr);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEmailState()).compareTo(typedOther.isSetEmailState());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEmailState()) {
			lastComparison = TBaseHelper.compareTo(this.emailState, typedOther.emailState);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhoneState()).compareTo(typedOther.isSetPhoneState());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhoneState()) {
			lastComparison = TBaseHelper.compareTo(this.phoneState, typedOther.phoneState);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// All fields tied, which matches the cases where equals returns true.
		return 0;
	}

	/**
	 * Delegates to _Fields.findByThriftId, so ids without a field, such as 13, return null.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Chooses the reader by the protocol's scheme. Neither reader clears this object first, so
	 * when an instance is reused, fields missing from the input keep their earlier values and
	 * presence. Call clear beforehand to start empty.
	 */
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	/**
	 * Chooses the writer by the protocol's scheme, so the same object produces different byte
	 * layouts on tuple and non-tuple protocols.
	 */
	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Produces "TValue(" then the present fields as name:value pairs separated by ", ", then
		// ")". For example, timeCreated 5 and userName "x" give "TValue(timeCreated:5,
		// userName:x)". Strings appear without quotes.
		StringBuilder sb = new StringBuilder("TValue(");
		// first suppresses the separator before the first present field; absent fields are left
		// out entirely.
		boolean first = true;

		if (isSetTimeCreated()) {
			sb.append("timeCreated:");
			sb.append(this.timeCreated);
			first = false;
		}
		if (isSetTimeUpdated()) {
			// A separator is added only when an earlier field has already been printed, whichever
			// field that was.
			if (!first) sb.append(", ");
			sb.append("timeUpdated:");
			sb.append(this.timeUpdated);
			first = false;
		}
		if (isSetUserName()) {
			if (!first) sb.append(", ");
			sb.append("userName:");
			if (this.userName == null) {
				sb.append("null");
			} else {
				sb.append(this.userName);
			}
			first = false;
		}
		if (isSetDisplayName()) {
			if (!first) sb.append(", ");
			sb.append("displayName:");
			if (this.displayName == null) {
				sb.append("null");
			} else {
				sb.append(this.displayName);
			}
			first = false;
		}
		if (isSetUserGender()) {
			if (!first) sb.append(", ");
			sb.append("userGender:");
			if (this.userGender == null) {
				sb.append("null");
			} else {
				sb.append(this.userGender);
			}
			first = false;
		}
		if (isSetAccType()) {
			if (!first) sb.append(", ");
			sb.append("accType:");
			if (this.accType == null) {
				sb.append("null");
			} else {
				sb.append(this.accType);
			}
			first = false;
		}
		if (isSetAccRole()) {
			if (!first) sb.append(", ");
			sb.append("accRole:");
			if (this.accRole == null) {
				sb.append("null");
			} else {
				sb.append(this.accRole);
			}
			first = false;
		}
		if (isSetAvatarVersion()) {
			if (!first) sb.append(", ");
			sb.append("avatarVersion:");
			// Shorts and other primitives are appended as decimal numbers.
			sb.append(this.avatarVersion);
			first = false;
		}
		if (isSetBirthDate()) {
			if (!first) sb.append(", ");
			sb.append("birthDate:");
			sb.append(this.birthDate);
			first = false;
		}
		if (isSetStatus()) {
			if (!first) sb.append(", ");
			sb.append("status:");
			sb.append(this.status);
			first = false;
		}
		if (isSetTimeLastActive()) {
			if (!first) sb.append(", ");
			sb.append("timeLastActive:");
			sb.append(this.timeLastActive);
			first = false;
		}
		if (isSetEmail()) {
			if (!first) sb.append(", ");
			sb.append("email:");
			if (this.email == null) {
				sb.append("null");
			} else {
				sb.append(this.email);
			}
			first = false;
		}
		if (isSetLocationCountry()) {
			if (!first) sb.append(", ");
			sb.append("locationCountry:");
			sb.append(this.locationCountry);
			first = false;
		}
		if (isSetLocationState()) {
			if (!first) sb.append(", ");
			sb.append("locationState:");
			sb.append(this.locationState);
			first = false;
		}
		if (isSetLocationCity()) {
			if (!first) sb.append(", ");
			sb.append("locationCity:");
			sb.append(this.locationCity);
			first = false;
		}
		if (isSetCreatedFrom()) {
			if (!first) sb.append(", ");
			sb.append("createdFrom:");
			sb.append(this.createdFrom);
			first = false;
		}
		if (isSetCreatedBy()) {
			if (!first) sb.append(", ");
			sb.append("createdBy:");
			sb.append(this.createdBy);
			first = false;
		}
		if (isSetLastUpdatedBy()) {
			if (!first) sb.append(", ");
			sb.append("lastUpdatedBy:");
			sb.append(this.lastUpdatedBy);
			first = false;
		}
		if (isSetFacebookId()) {
			if (!first) sb.append(", ");
			sb.append("facebookId:");
			if (this.facebookId == null) {
				sb.append("null");
			} else {
				sb.append(this.facebookId);
			}
			first = false;
		}
		if (isSetGoogleId()) {
			if (!first) sb.append(", ");
			sb.append("googleId:");
			if (this.googleId == null) {
				sb.append("null");
			} else {
				sb.append(this.googleId);
			}
			first = false;
		}
		if (isSetZingmeId()) {
			if (!first) sb.append(", ");
			sb.append("zingmeId:");
			if (this.zingmeId == null) {
				sb.append("null");
			} else {
				sb.append(this.zingmeId);
			}
			first = false;
		}
		if (isSetTwitterId()) {
			if (!first) sb.append(", ");
			sb.append("twitterId:");
			if (this.twitterId == null) {
				sb.append("null");
			} else {
				sb.append(this.twitterId);
			}
			first = false;
		}
		if (isSetYahooId()) {
			if (!first) sb.append(", ");
			sb.append("yahooId:");
			if (this.yahooId == null) {
				sb.append("null");
			} else {
				sb.append(this.yahooId);
			}
			first = false;
		}
		if (isSetIsTransparent()) {
			if (!first) sb.append(", ");
			sb.append("isTransparent:");
			sb.append(this.isTransparent);
			first = false;
		}
		if (isSetPhoneNumber()) {
			if (!first) sb.append(", ");
			sb.append("phoneNumber:");
			sb.append(this.phoneNumber);
			first = false;
		}
		if (isSetLocationAddr()) {
			if (!first) sb.append(", ");
			sb.append("locationAddr:");
			if (this.locationAddr == null) {
				sb.append("null");
			} else {
				sb.append(this.locationAddr);
			}
			first = false;
		}
		if (isSetEmailState()) {
			if (!first) sb.append(", ");
			sb.append("emailState:");
			if (this.emailState == null) {
				sb.append("null");
			} else {
				sb.append(this.emailState);
			}
			first = false;
		}
		if (isSetPhoneState()) {
			if (!first) sb.append(", ");
			sb.append("phoneState:");
			if (this.phoneState == null) {
				sb.append("null");
			} else {
				sb.append(this.phoneState);
			}
			first = false;
		}
		// An object with no present fields prints as "TValue()".
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Every field is optional, so there is no required field to check; the standard reader calls
	 * this after decoding and the standard writer before encoding.
	 */
	public void validate() throws org.apache.thrift.TException {
	}

	/**
	 * Java serialization hook. Instead of Java's default field layout, it writes the Thrift
	 * compact encoding of the present fields into the object stream, and wraps a TException in an
	 * IOException as the hook's signature requires.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			// TIOStreamTransport writes straight to the ObjectOutputStream; the compact protocol
			// reports StandardScheme, so the tagged form is used.
			write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Mirror of writeObject: it must decode with the same protocol that writeObject encodes with,
	 * or the bytes will not parse.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			// deserialization skips the constructor, so reset the isset flags first
			__isset_bitfield = 0;
			// Java deserialization does not run this class's constructors or field initializers,
			// so reference fields start null and primitives zero before the compact reader fills
			// the present fields.
			read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Each getScheme call returns a fresh TValueStandardScheme, so read and write get a new scheme
	 * object on every call through the schemes map.
	 */
	private static class TValueStandardSchemeFactory implements SchemeFactory {
		public TValueStandardScheme getScheme() {
			return new TValueStandardScheme();
		}
	}

	/**
	 * Tagged encoding: every value carries its id and type, so readers can skip fields they do not
	 * recognize.
	 */
	private static class TValueStandardScheme extends StandardScheme<TValue> {

		/**
		 * Reads field headers until STOP, dispatches on the id, and accepts a value only when its
		 * wire type matches the expected one. Unknown ids and mismatched types are skipped with
		 * TProtocolUtil.skip, so input from a writer with extra or retyped fields still decodes;
		 * for example, an I32 under id 1 is discarded and timeCreated stays untouched.
		 */
		public void read(org.apache.thrift.protocol.TProtocol iprot, TValue struct) throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TField schemeField;
			iprot.readStructBegin();
			while (true)
			{
				// Each iteration consumes one field header; the loop relies on the STOP marker at
				// the end of the struct to terminate.
				schemeField = iprot.readFieldBegin();
				// The STOP check comes before the switch because the STOP header carries no
				// meaningful id.
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
					break;
				}
				// Dispatch uses the numeric id, not the field name, so renaming a field keeps it
				// compatible while renumbering it does not.
				switch (schemeField.id) {
					case 1: // TIME_CREATED
					// The type test guards readI64: reading with the wrong primitive would
					// misalign the rest of the stream.
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.timeCreated = iprot.readI64();
						struct.setTimeCreatedIsSet(true);
					} else { 
						// skip consumes the whole value of the given type, nested containers
						// included, so the next readFieldBegin starts at the right byte.
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 2: // TIME_UPDATED
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.timeUpdated = iprot.readI64();
						struct.setTimeUpdatedIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 3: // USER_NAME
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						// setUserNameIsSet(true) after the assignment changes nothing; presence
						// comes from the non-null string just read.
						struct.userName = iprot.readString();
						struct.setUserNameIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 4: // DISPLAY_NAME
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.displayName = iprot.readString();
						struct.setDisplayNameIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 5: // USER_GENDER
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						// The raw I32 is mapped through findByValue. If that yields null, the
						// field stays absent, because setUserGenderIsSet(true) does not mark
						// reference fields.
						struct.userGender = com.quadeno.zing.zpcommon.thrift.ZPUserGender.findByValue(iprot.readI32());
						struct.setUserGenderIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 6: // ACC_TYPE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.accType = com.quadeno.zing.zpcommon.thrift.ZPAccType.findByValue(iprot.readI32());
						struct.setAccTypeIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 7: // ACC_ROLE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.accRole = com.quadeno.zing.zpcommon.thrift.ZPAccRole.findByValue(iprot.readI32());
						struct.setAccRoleIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 8: // AVATAR_VERSION
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.avatarVersion = iprot.readI16();
						struct.setAvatarVersionIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 9: // BIRTH_DATE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						// birthDate is assigned directly and bit 3 raised separately, the same two
						// steps as setBirthDate.
						struct.birthDate = iprot.readI32();
						struct.setBirthDateIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 10: // STATUS
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.status = iprot.readI32();
						struct.setStatusIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 11: // TIME_LAST_ACTIVE
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.timeLastActive = iprot.readI64();
						struct.setTimeLastActiveIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 12: // EMAIL
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.email = iprot.readString();
						struct.setEmailIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 14: // LOCATION_COUNTRY
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.locationCountry = iprot.readI16();
						struct.setLocationCountryIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 15: // LOCATION_STATE
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.locationState = iprot.readI16();
						struct.setLocationStateIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 16: // LOCATION_CITY
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.locationCity = iprot.readI16();
						struct.setLocationCityIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 18: // CREATED_FROM
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.createdFrom = iprot.readI16();
						struct.setCreatedFromIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 19: // CREATED_BY
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.createdBy = iprot.readI16();
						struct.setCreatedByIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 20: // LAST_UPDATED_BY
					if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
						struct.lastUpdatedBy = iprot.readI16();
						struct.setLastUpdatedByIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 21: // FACEBOOK_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.facebookId = iprot.readString();
						struct.setFacebookIdIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 22: // GOOGLE_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.googleId = iprot.readString();
						struct.setGoogleIdIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 23: // ZINGME_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.zingmeId = iprot.readString();
						struct.setZingmeIdIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 24: // TWITTER_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.twitterId = iprot.readString();
						struct.setTwitterIdIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 25: // YAHOO_ID
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.yahooId = iprot.readString();
						struct.setYahooIdIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 30: // IS_TRANSPARENT
					if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
						struct.isTransparent = iprot.readBool();
						struct.setIsTransparentIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 31: // PHONE_NUMBER
					if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
						struct.phoneNumber = iprot.readI64();
						struct.setPhoneNumberIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 32: // LOCATION_ADDR
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.locationAddr = iprot.readString();
						struct.setLocationAddrIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 33: // EMAIL_STATE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						// Same enum decoding as userGender: the I32 goes through findByValue, and
						// a null result leaves emailState absent.
						struct.emailState = com.quadeno.zing.zpcommon.thrift.ZPEmailState.findByValue(iprot.readI32());
						struct.setEmailStateIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					case 34: // PHONE_STATE
					if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
						struct.phoneState = com.quadeno.zing.zpcommon.thrift.ZPPhoneState.findByValue(iprot.readI32());
						struct.setPhoneStateIsSet(true);
					} else { 
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
					// Ids with no field here, such as 13, 17 or 26 to 29, land in this branch and
					// are skipped whatever their type.
					default:
					org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
				}
				// readFieldEnd follows every field, including skipped ones, to keep the protocol's
				// field framing balanced.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs after the whole struct has been consumed, so a validation failure cannot leave
			// unread field bytes in the stream.
			struct.validate();
		}

		public void write(org.apache.thrift.protocol.TProtocol oprot, TValue struct) throws org.apache.thrift.TException {
			// Runs before writeStructBegin, so an exception from validate is thrown before any
			// byte of this struct is written.
			struct.validate();

			// Fields follow in ascending id order; the tagged reader does not depend on that
			// order, but it keeps output deterministic.
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetTimeCreated()) {
				// The descriptor supplies id 1 and type I64, and the reader's case 1 checks for
				// exactly that pair.
				oprot.writeFieldBegin(TIME_CREATED_FIELD_DESC);
				oprot.writeI64(struct.timeCreated);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTimeUpdated()) {
				oprot.writeFieldBegin(TIME_UPDATED_FIELD_DESC);
				oprot.writeI64(struct.timeUpdated);
				oprot.writeFieldEnd();
			}
			if (struct.userName != null) {
				if (struct.isSetUserName()) {
					oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
					oprot.writeString(struct.userName);
					oprot.writeFieldEnd();
				}
			}
			if (struct.displayName != null) {
				if (struct.isSetDisplayName()) {
					oprot.writeFieldBegin(DISPLAY_NAME_FIELD_DESC);
					oprot.writeString(struct.displayName);
					oprot.writeFieldEnd();
				}
			}
			if (struct.userGender != null) {
				if (struct.isSetUserGender()) {
					oprot.writeFieldBegin(USER_GENDER_FIELD_DESC);
					// Enums are written as I32 through getValue, matching the I32 type in
					// USER_GENDER_FIELD_DESC and the reader's findByValue.
					oprot.writeI32(struct.userGender.getValue());
					oprot.writeFieldEnd();
				}
			}
			if (struct.accType != null) {
				if (struct.isSetAccType()) {
					oprot.writeFieldBegin(ACC_TYPE_FIELD_DESC);
					oprot.writeI32(struct.accType.getValue());
					oprot.writeFieldEnd();
				}
			}
			if (struct.accRole != null) {
				if (struct.isSetAccRole()) {
					oprot.writeFieldBegin(ACC_ROLE_FIELD_DESC);
					oprot.writeI32(struct.accRole.getValue());
					oprot.writeFieldEnd();
				}
			}
			// For primitives only the flag decides: a nonzero avatarVersion with bit 2 clear is
			// not written.
			if (struct.isSetAvatarVersion()) {
				oprot.writeFieldBegin(AVATAR_VERSION_FIELD_DESC);
				oprot.writeI16(struct.avatarVersion);
				oprot.writeFieldEnd();
			}
			if (struct.isSetBirthDate()) {
				oprot.writeFieldBegin(BIRTH_DATE_FIELD_DESC);
				oprot.writeI32(struct.birthDate);
				oprot.writeFieldEnd();
			}
			if (struct.isSetStatus()) {
				oprot.writeFieldBegin(STATUS_FIELD_DESC);
				oprot.writeI32(struct.status);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTimeLastActive()) {
				oprot.writeFieldBegin(TIME_LAST_ACTIVE_FIELD_DESC);
				oprot.writeI64(struct.timeLastActive);
				oprot.writeFieldEnd();
			}
			if (struct.email != null) {
				if (struct.isSetEmail()) {
					oprot.writeFieldBegin(EMAIL_FIELD_DESC);
					oprot.writeString(struct.email);
					oprot.writeFieldEnd();
				}
			}
			if (struct.isSetLocationCountry()) {
				oprot.writeFieldBegin(LOCATION_COUNTRY_FIELD_DESC);
				oprot.writeI16(struct.locationCountry);
				oprot.writeFieldEnd();
			}
			if (struct.isSetLocationState()) {
				oprot.writeFieldBegin(LOCATION_STATE_FIELD_DESC);
				oprot.writeI16(struct.locationState);
				oprot.writeFieldEnd();
			}
			if (struct.isSetLocationCity()) {
				oprot.writeFieldBegin(LOCATION_CITY_FIELD_DESC);
				oprot.writeI16(struct.locationCity);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCreatedFrom()) {
				oprot.writeFieldBegin(CREATED_FROM_FIELD_DESC);
				oprot.writeI16(struct.createdFrom);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCreatedBy()) {
				oprot.writeFieldBegin(CREATED_BY_FIELD_DESC);
				oprot.writeI16(struct.createdBy);
				oprot.writeFieldEnd();
			}
			if (struct.isSetLastUpdatedBy()) {
				oprot.writeFieldBegin(LAST_UPDATED_BY_FIELD_DESC);
				oprot.writeI16(struct.lastUpdatedBy);
				oprot.writeFieldEnd();
			}
			if (struct.facebookId != null) {
				if (struct.isSetFacebookId()) {
					oprot.writeFieldBegin(FACEBOOK_ID_FIELD_DESC);
					oprot.writeString(struct.facebookId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.googleId != null) {
				if (struct.isSetGoogleId()) {
					oprot.writeFieldBegin(GOOGLE_ID_FIELD_DESC);
					oprot.writeString(struct.googleId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.zingmeId != null) {
				if (struct.isSetZingmeId()) {
					oprot.writeFieldBegin(ZINGME_ID_FIELD_DESC);
					oprot.writeString(struct.zingmeId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.twitterId != null) {
				if (struct.isSetTwitterId()) {
					oprot.writeFieldBegin(TWITTER_ID_FIELD_DESC);
					oprot.writeString(struct.twitterId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.yahooId != null) {
				if (struct.isSetYahooId()) {
					oprot.writeFieldBegin(YAHOO_ID_FIELD_DESC);
					oprot.writeString(struct.yahooId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.isSetIsTransparent()) {
				oprot.writeFieldBegin(IS_TRANSPARENT_FIELD_DESC);
				oprot.writeBool(struct.isTransparent);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPhoneNumber()) {
				oprot.writeFieldBegin(PHONE_NUMBER_FIELD_DESC);
				oprot.writeI64(struct.phoneNumber);
				oprot.writeFieldEnd();
			}
			if (struct.locationAddr != null) {
				if (struct.isSetLocationAddr()) {
					oprot.writeFieldBegin(LOCATION_ADDR_FIELD_DESC);
					oprot.writeString(struct.locationAddr);
					oprot.writeFieldEnd();
				}
			}
			if (struct.emailState != null) {
				if (struct.isSetEmailState()) {
					oprot.writeFieldBegin(EMAIL_STATE_FIELD_DESC);
					oprot.writeI32(struct.emailState.getValue());
					oprot.writeFieldEnd();
				}
			}
			if (struct.phoneState != null) {
				if (struct.isSetPhoneState()) {
					oprot.writeFieldBegin(PHONE_STATE_FIELD_DESC);
					oprot.writeI32(struct.phoneState.getValue());
					oprot.writeFieldEnd();
				}
			}
			// The STOP marker ends the field list; without it the reader's loop would run past the
			// struct.
			oprot.writeFieldStop();
			// Closes the struct opened by writeStructBegin, keeping begin and end calls paired for
			// the protocol.
			oprot.writeStructEnd();
		}

	}

	/**
	 * Factory registered under TupleScheme.class; each getScheme call returns a new
	 * TValueTupleScheme.
	 */
	private static class TValueTupleSchemeFactory implements SchemeFactory {
		public TValueTupleScheme getScheme() {
			return new TValueTupleScheme();
		}
	}

	/**
	 * Positional encoding: a bitmap of present fields, then their values with no ids or types.
	 * Reader and writer must agree on the field list and order, and unknown fields cannot be
	 * skipped, so new fields have to be appended at the end.
	 */
	private static class TValueTupleScheme extends TupleScheme<TValue> {

		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, TValue struct) throws org.apache.thrift.TException {
			// The cast throws ClassCastException for a protocol that is not a TTupleProtocol; the
			// schemes map routes here only protocols that report TupleScheme.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bitmap positions 0 to 27 follow _Fields declaration order, not Thrift ids; for
			// example, phoneNumber (id 31) is position 24.
			BitSet optionals = new BitSet();
			if (struct.isSetTimeCreated()) {
				optionals.set(0);
			}
			if (struct.isSetTimeUpdated()) {
				optionals.set(1);
			}
			if (struct.isSetUserName()) {
				optionals.set(2);
			}
			if (struct.isSetDisplayName()) {
				optionals.set(3);
			}
			if (struct.isSetUserGender()) {
				// userGender is position 4, the first enum field.
				optionals.set(4);
			}
			if (struct.isSetAccType()) {
				optionals.set(5);
			}
			if (struct.isSetAccRole()) {
				optionals.set(6);
			}
			if (struct.isSetAvatarVersion()) {
				// avatarVersion is tuple position 7 but presence bit 2 in __isset_bitfield; the
				// two numberings are separate.
				optionals.set(7);
			}
			if (struct.isSetBirthDate()) {
				optionals.set(8);
			}
			if (struct.isSetStatus()) {
				optionals.set(9);
			}
			if (struct.isSetTimeLastActive()) {
				optionals.set(10);
			}
			if (struct.isSetEmail()) {
				optionals.set(11);
			}
			if (struct.isSetLocationCountry()) {
				optionals.set(12);
			}
			if (struct.isSetLocationState()) {
				optionals.set(13);
			}
			if (struct.isSetLocationCity()) {
				optionals.set(14);
			}
			if (struct.isSetCreatedFrom()) {
				optionals.set(15);
			}
			if (struct.isSetCreatedBy()) {
				optionals.set(16);
			}
			if (struct.isSetLastUpdatedBy()) {
				optionals.set(17);
			}
			if (struct.isSetFacebookId()) {
				optionals.set(18);
			}
			if (struct.isSetGoogleId()) {
				optionals.set(19);
			}
			if (struct.isSetZingmeId()) {
				optionals.set(20);
			}
			if (struct.isSetTwitterId()) {
				optionals.set(21);
			}
			if (struct.isSetYahooId()) {
				optionals.set(22);
			}
			if (struct.isSetIsTransparent()) {
				optionals.set(23);
			}
			if (struct.isSetPhoneNumber()) {
				// phoneNumber is position 24 here and presence bit 13 in the bitfield.
				optionals.set(24);
			}
			if (struct.isSetLocationAddr()) {
				optionals.set(25);
			}
			if (struct.isSetEmailState()) {
				optionals.set(26);
			}
			if (struct.isSetPhoneState()) {
				optionals.set(27);
			}
			// Writes 28 bits, one per field. For example, with only userName and phoneNumber
			// present, bits 2 and 24 are on, and the values that follow are one string and one
			// I64.
			oprot.writeBitSet(optionals, 28);
			// Values follow in bitmap order, with no headers; the reader relies on this exact
			// sequence to know what to read next.
			if (struct.isSetTimeCreated()) {
				oprot.writeI64(struct.timeCreated);
			}
			if (struct.isSetTimeUpdated()) {
				oprot.writeI64(struct.timeUpdated);
			}
			if (struct.isSetUserName()) {
				oprot.writeString(struct.userName);
			}
			if (struct.isSetDisplayName()) {
				oprot.writeString(struct.displayName);
			}
			if (struct.isSetUserGender()) {
				// isSetUserGender being true means userGender is non-null, so getValue here has an
				// object to call.
				oprot.writeI32(struct.userGender.getValue());
			}
			if (struct.isSetAccType()) {
				oprot.writeI32(struct.accType.getValue());
			}
			if (struct.isSetAccRole()) {
				oprot.writeI32(struct.accRole.getValue());
			}
			if (struct.isSetAvatarVersion()) {
				oprot.writeI16(struct.avatarVersion);
			}
			if (struct.isSetBirthDate()) {
				oprot.writeI32(struct.birthDate);
			}
			if (struct.isSetStatus()) {
				oprot.writeI32(struct.status);
			}
			if (struct.isSetTimeLastActive()) {
				oprot.writeI64(struct.timeLastActive);
			}
			if (struct.isSetEmail()) {
				oprot.writeString(struct.email);
			}
			if (struct.isSetLocationCountry()) {
				oprot.writeI16(struct.locationCountry);
			}
			if (struct.isSetLocationState()) {
				oprot.writeI16(struct.locationState);
			}
			if (struct.isSetLocationCity()) {
				oprot.writeI16(struct.locationCity);
			}
			if (struct.isSetCreatedFrom()) {
				oprot.writeI16(struct.createdFrom);
			}
			if (struct.isSetCreatedBy()) {
				oprot.writeI16(struct.createdBy);
			}
			if (struct.isSetLastUpdatedBy()) {
				oprot.writeI16(struct.lastUpdatedBy);
			}
			if (struct.isSetFacebookId()) {
				oprot.writeString(struct.facebookId);
			}
			if (struct.isSetGoogleId()) {
				oprot.writeString(struct.googleId);
			}
			if (struct.isSetZingmeId()) {
				oprot.writeString(struct.zingmeId);
			}
			if (struct.isSetTwitterId()) {
				oprot.writeString(struct.twitterId);
			}
			if (struct.isSetYahooId()) {
				oprot.writeString(struct.yahooId);
			}
			if (struct.isSetIsTransparent()) {
				// Written with no id or type; only bit 23 tells the reader a boolean follows.
				oprot.writeBool(struct.isTransparent);
			}
			if (struct.isSetPhoneNumber()) {
				oprot.writeI64(struct.phoneNumber);
			}
			if (struct.isSetLocationAddr()) {
				oprot.writeString(struct.locationAddr);
			}
			if (struct.isSetEmailState()) {
				oprot.writeI32(struct.emailState.getValue());
			}
			if (struct.isSetPhoneState()) {
				oprot.writeI32(struct.phoneState.getValue());
			}
		}

		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, TValue struct) throws org.apache.thrift.TException {
			// Same cast requirement as the tuple writer: the protocol must be a TTupleProtocol.
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The width 28 must equal the one the writer used, or every later bit and value would
			// be misread.
			BitSet incoming = iprot.readBitSet(28);
			// Each set bit pulls the next value in order. Fields whose bits are clear are not
			// touched, so on a reused instance they keep their prior values.
			if (incoming.get(0)) {
				struct.timeCreated = iprot.readI64();
				struct.setTimeCreatedIsSet(true);
			}
			if (incoming.get(1)) {
				struct.timeUpdated = iprot.readI64();
				struct.setTimeUpdatedIsSet(true);
			}
			if (incoming.get(2)) {
				// Only the bitmap tells the reader that a string comes next; no type check happens
				// here.
				struct.userName = iprot.readString();
				struct.setUserNameIsSet(true);
			}
			if (incoming.get(3)) {
				struct.displayName = iprot.readString();
				struct.setDisplayNameIsSet(true);
			}
			if (incoming.get(4)) {
				// As in the standard reader, a null from findByValue leaves userGender absent even
				// though bit 4 was on.
				struct.userGender = com.quadeno.zing.zpcommon.thrift.ZPUserGender.findByValue(iprot.readI32());
				struct.setUserGenderIsSet(true);
			}
			if (incoming.get(5)) {
				struct.accType = com.quadeno.zing.zpcommon.thrift.ZPAccType.findByValue(iprot.readI32());
				struct.setAccTypeIsSet(true);
			}
			if (incoming.get(6)) {
				struct.accRole = com.quadeno.zing.zpcommon.thrift.ZPAccRole.findByValue(iprot.readI32());
				struct.setAccRoleIsSet(true);
			}
			if (incoming.get(7)) {
				struct.avatarVersion = iprot.readI16();
				struct.setAvatarVersionIsSet(true);
			}
			if (incoming.get(8)) {
				struct.birthDate = iprot.readI32();
				struct.setBirthDateIsSet(true);
			}
			if (incoming.get(9)) {
				struct.status = iprot.readI32();
				struct.setStatusIsSet(true);
			}
			if (incoming.get(10)) {
				struct.timeLastActive = iprot.readI64();
				struct.setTimeLastActiveIsSet(true);
			}
			if (incoming.get(11)) {
				struct.email = iprot.readString();
				struct.setEmailIsSet(true);
			}
			if (incoming.get(12)) {
				struct.locationCountry = iprot.readI16();
				struct.setLocationCountryIsSet(true);
			}
			if (incoming.get(13)) {
				struct.locationState = iprot.readI16();
				struct.setLocationStateIsSet(true);
			}
			if (incoming.get(14)) {
				struct.locationCity = iprot.readI16();
				struct.setLocationCityIsSet(true);
			}
			if (incoming.get(15)) {
				struct.createdFrom = iprot.readI16();
				struct.setCreatedFromIsSet(true);
			}
			if (incoming.get(16)) {
				struct.createdBy = iprot.readI16();
				struct.setCreatedByIsSet(true);
			}
			if (incoming.get(17)) {
				struct.lastUpdatedBy = iprot.readI16();
				struct.setLastUpdatedByIsSet(true);
			}
			if (incoming.get(18)) {
				struct.facebookId = iprot.readString();
				struct.setFacebookIdIsSet(true);
			}
			if (incoming.get(19)) {
				struct.googleId = iprot.readString();
				struct.setGoogleIdIsSet(true);
			}
			if (incoming.get(20)) {
				struct.zingmeId = iprot.readString();
				struct.setZingmeIdIsSet(true);
			}
			if (incoming.get(21)) {
				struct.twitterId = iprot.readString();
				struct.setTwitterIdIsSet(true);
			}
			if (incoming.get(22)) {
				struct.yahooId = iprot.readString();
				struct.setYahooIdIsSet(true);
			}
			if (incoming.get(23)) {
				struct.isTransparent = iprot.readBool();
				struct.setIsTransparentIsSet(true);
			}
			if (incoming.get(24)) {
				// Reads the I64 and raises presence bit 13, mirroring setPhoneNumber.
				struct.phoneNumber = iprot.readI64();
				struct.setPhoneNumberIsSet(true);
			}
			if (incoming.get(25)) {
				struct.locationAddr = iprot.readString();
				struct.setLocationAddrIsSet(true);
			}
			if (incoming.get(26)) {
				struct.emailState = com.quadeno.zing.zpcommon.thrift.ZPEmailState.findByValue(iprot.readI32());
				struct.setEmailStateIsSet(true);
			}
			if (incoming.get(27)) {
				// This is the last value in the tuple form; there is no STOP marker, so decoding
				// ends after the final set bit's value.
				struct.phoneState = com.quadeno.zing.zpcommon.thrift.ZPPhoneState.findByValue(iprot.readI32());
				struct.setPhoneStateIsSet(true);
			}
		}
	}

}
