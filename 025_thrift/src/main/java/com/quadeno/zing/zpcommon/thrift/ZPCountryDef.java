/*
 * Holds a Thrift struct made of a country id, a long name and a list of ZPCityDef entries, plus a
 * static table that maps the country ids 0 to 227 to prebuilt instances, which the static
 * getCities helper looks up. The struct reads and writes itself through one of two scheme classes,
 * chosen per protocol from the schemes map: a field-tagged standard scheme or a header-free tuple
 * scheme. Whether countryId holds a value is tracked in a one-bit bitfield, while longName and
 * cities count as set when they are non-null. The standard scheme runs validate before each write
 * and after each read. Java serialization is routed through Thrift's compact protocol.
 */
package com.quadeno.zing.zpcommon.thrift;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Implements TBase so generic Thrift code can read, write, compare, copy and inspect it field by
 * field through the _Fields enum, and its Serializable hooks below replace default Java
 * serialization with the compact protocol. The suppressed warnings cover the unchecked cast in
 * setFieldValue and the raw scheme calls in read and write. Instances are mutable and
 * unsynchronized, and the shared ones in _countries can be reached by any code that loads the
 * class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ZPCountryDef implements TBase<ZPCountryDef, ZPCountryDef._Fields>, Serializable, Cloneable {

    // Lookup table from country id to a prebuilt country, filled once by the static block below
    // and read by getCities. Keys are boxed Short values, and lookups box their short argument the
    // same way. Because HashMap compares keys with equals, ids above 127 still match even though
    // the Short cache does not share those objects. The map is a public, mutable HashMap, so any
    // change after class initialization must not race with readers. Iterating over it gives no
    // promise of id order.
    public static final Map<Short, ZPCountryDef> _countries = new HashMap<>();

    // Bit index of the countryId set-flag inside __isset_bitfield. The accessors below pass the
    // literal 0 instead of this constant, so the constant and those literals must stay equal if
    // either one changes.
    private static final int __COUNTRYID_ISSET_ID = 0;
    // Set-flags for primitive fields, which cannot be null. Only bit 0 is used, for countryId. The
    // byte starts at 0, meaning unset, so a struct from the no-arg constructor reports
    // isSetCountryId as false even though countryId reads as 0. Example: setCountryId((short) 5)
    // changes the byte from 0 to 1, and unsetCountryId changes it back to 0 while countryId stays
    // 5.
    private byte __isset_bitfield = 0;

    // Per-field Thrift metadata keyed by _Fields. It is built in the third static block and
    // wrapped read-only there, and it is null until that block has run.
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Static initializers run in textual order, so this table is built before STRUCT_DESC, the
        // schemes map and metaDataMap are assigned. Building instances here is fine because the
        // constructor touches none of them, but reading or writing a country from inside this
        // block would find the schemes map still empty. Each entry uses the three-argument
        // constructor, so its countryId flag is set and its name and list are non-null, which lets
        // it pass validate. The 63 cities here are numbered 0 to 62 in list order, so a city's id
        // equals its index.
        _countries.put((short) 0 ,  new ZPCountryDef((short) 0 ,  "Việt Nam" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Hồ Chí Minh") ,  new ZPCityDef((short) 1 ,  "Hà Nội") ,  new ZPCityDef((short) 2 ,  "Hải Phòng") ,  new ZPCityDef((short) 3 ,  "Thừa Thiên-Huế") ,  new ZPCityDef((short) 4 ,  "Đà Nẵng") ,  new ZPCityDef((short) 5 ,  "Cần Thơ") ,  new ZPCityDef((short) 6 ,  "An Giang") ,  new ZPCityDef((short) 7 ,  "BR - Vũng Tàu") ,  new ZPCityDef((short) 8 ,  "Bắc Cạn") ,  new ZPCityDef((short) 9 ,  "Bắc Giang") ,  new ZPCityDef((short) 10 ,  "Bạc Liêu") ,  new ZPCityDef((short) 11 ,  "Bắc Ninh") ,  new ZPCityDef((short) 12 ,  "Bến Tre") ,  new ZPCityDef((short) 13 ,  "Bình Định") ,  new ZPCityDef((short) 14 ,  "Bình Dương") ,  new ZPCityDef((short) 15 ,  "Bình Phước") ,  new ZPCityDef((short) 16 ,  "Bình Thuận") ,  new ZPCityDef((short) 17 ,  "Cà Mau") ,  new ZPCityDef((short) 18 ,  "Cao Bằng") ,  new ZPCityDef((short) 19 ,  "Đắk Lắk") ,  new ZPCityDef((short) 20 ,  "Đắk Nông") ,  new ZPCityDef((short) 21 ,  "Điện Biên") ,  new ZPCityDef((short) 22 ,  "Đồng Nai") ,  new ZPCityDef((short) 23 ,  "Đồng Tháp") ,  new ZPCityDef((short) 24 ,  "Gia Lai") ,  new ZPCityDef((short) 25 ,  "Hà Giang") ,  new ZPCityDef((short) 26 ,  "Hà Nam") ,  new ZPCityDef((short) 27 ,  "Hà Tĩnh") ,  new ZPCityDef((short) 28 ,  "Hải Dương") ,  new ZPCityDef((short) 29 ,  "Hậu Giang") ,  new ZPCityDef((short) 30 ,  "Hòa Bình") ,  new ZPCityDef((short) 31 ,  "Hưng Yên") ,  new ZPCityDef((short) 32 ,  "Khánh Hòa") ,  new ZPCityDef((short) 33 ,  "Kiên Giang") ,  new ZPCityDef((short) 34 ,  "Kon Tum") ,  new ZPCityDef((short) 35 ,  "Lai Châu") ,  new ZPCityDef((short) 36 ,  "Lâm Đồng") ,  new ZPCityDef((short) 37 ,  "Lạng Sơn") ,  new ZPCityDef((short) 38 ,  "Lào Cai") ,  new ZPCityDef((short) 39 ,  "Long An") ,  new ZPCityDef((short) 40 ,  "Nam Định") ,  new ZPCityDef((short) 41 ,  "Nghệ An") ,  new ZPCityDef((short) 42 ,  "Ninh Bình") ,  new ZPCityDef((short) 43 ,  "Ninh Thuận") ,  new ZPCityDef((short) 44 ,  "Phú Thọ") ,  new ZPCityDef((short) 45 ,  "Phú Yên") ,  new ZPCityDef((short) 46 ,  "Quảng Bình") ,  new ZPCityDef((short) 47 ,  "Quảng Nam") ,  new ZPCityDef((short) 48 ,  "Quảng Ngãi") ,  new ZPCityDef((short) 49 ,  "Quảng Ninh") ,  new ZPCityDef((short) 50 ,  "Quảng Trị") ,  new ZPCityDef((short) 51 ,  "Sóc Trăng") ,  new ZPCityDef((short) 52 ,  "Sơn La") ,  new ZPCityDef((short) 53 ,  "Tây Ninh") ,  new ZPCityDef((short) 54 ,  "Thái Bình") ,  new ZPCityDef((short) 55 ,  "Thái Nguyên") ,  new ZPCityDef((short) 56 ,  "Thanh Hóa") ,  new ZPCityDef((short) 57 ,  "Tiền Giang") ,  new ZPCityDef((short) 58 ,  "Trà Vinh") ,  new ZPCityDef((short) 59 ,  "Tuyên Quang") ,  new ZPCityDef((short) 60 ,  "Vĩnh Long") ,  new ZPCityDef((short) 61 ,  "Vĩnh Phúc") ,  new ZPCityDef((short) 62 ,  "Yên Bái"))));
        // The country id appears twice: as the map key and as the struct's countryId. The two must
        // agree for getCities and getCountryId to describe the same country. Here both are 1.
        // Across the block they run from 0 to 227 with one entry per id, so no put replaces an
        // earlier one. HashMap.put silently overwrites a repeated key, so any new entry must use
        // an unused id.
        _countries.put((short) 1 ,  new ZPCountryDef((short) 1 ,  "Afghanistan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Badakhshan") ,  new ZPCityDef((short) 1 ,  "Badghis") ,  new ZPCityDef((short) 2 ,  "Baghlan") ,  new ZPCityDef((short) 3 ,  "Balkh") ,  new ZPCityDef((short) 4 ,  "Bamian") ,  new ZPCityDef((short) 5 ,  "Farah") ,  new ZPCityDef((short) 6 ,  "Faryab") ,  new ZPCityDef((short) 7 ,  "Ghazni") ,  new ZPCityDef((short) 8 ,  "Ghowr") ,  new ZPCityDef((short) 9 ,  "Helmand") ,  new ZPCityDef((short) 10 ,  "Herat") ,  new ZPCityDef((short) 11 ,  "Jowzjan") ,  new ZPCityDef((short) 12 ,  "Kabol") ,  new ZPCityDef((short) 13 ,  "Kandahar") ,  new ZPCityDef((short) 14 ,  "Kapisa") ,  new ZPCityDef((short) 15 ,  "Khowst") ,  new ZPCityDef((short) 16 ,  "Konar") ,  new ZPCityDef((short) 17 ,  "Kondoz") ,  new ZPCityDef((short) 18 ,  "Laghman") ,  new ZPCityDef((short) 19 ,  "Lowgar") ,  new ZPCityDef((short) 20 ,  "Nangarhar") ,  new ZPCityDef((short) 21 ,  "Nimruz") ,  new ZPCityDef((short) 22 ,  "Nurestan") ,  new ZPCityDef((short) 23 ,  "Oruzgan") ,  new ZPCityDef((short) 24 ,  "Paktia") ,  new ZPCityDef((short) 25 ,  "Paktika") ,  new ZPCityDef((short) 26 ,  "Parvan") ,  new ZPCityDef((short) 27 ,  "Samangan") ,  new ZPCityDef((short) 28 ,  "Sar-e Pol") ,  new ZPCityDef((short) 29 ,  "Takhar") ,  new ZPCityDef((short) 30 ,  "Vardak") ,  new ZPCityDef((short) 31 ,  "Zabol"))));
        _countries.put((short) 2 ,  new ZPCountryDef((short) 2 ,  "Albania" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Beratit") ,  new ZPCityDef((short) 1 ,  "Dibres") ,  new ZPCityDef((short) 2 ,  "Durresit") ,  new ZPCityDef((short) 3 ,  "Elbasanit") ,  new ZPCityDef((short) 4 ,  "Fierit") ,  new ZPCityDef((short) 5 ,  "Gjirokastres") ,  new ZPCityDef((short) 6 ,  "Korces") ,  new ZPCityDef((short) 7 ,  "Kukesit") ,  new ZPCityDef((short) 8 ,  "Lezhes") ,  new ZPCityDef((short) 9 ,  "Shkodres") ,  new ZPCityDef((short) 10 ,  "Tiranes") ,  new ZPCityDef((short) 11 ,  "Vlores"))));
        // Arrays.asList returns a fixed-size list backed by its array: set works, but add and
        // remove throw UnsupportedOperationException. That holds for this 46-entry list and every
        // other list in the table. It therefore affects addToCities called on a table entry and
        // any caller that tries to grow a list returned by getCities.
        _countries.put((short) 3 ,  new ZPCountryDef((short) 3 ,  "Algeria" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Adrar") ,  new ZPCityDef((short) 1 ,  "Ain Defla") ,  new ZPCityDef((short) 2 ,  "Ain Temouchent") ,  new ZPCityDef((short) 3 ,  "Alger") ,  new ZPCityDef((short) 4 ,  "Annaba") ,  new ZPCityDef((short) 5 ,  "Batna") ,  new ZPCityDef((short) 6 ,  "Bechar") ,  new ZPCityDef((short) 7 ,  "Bejaia") ,  new ZPCityDef((short) 8 ,  "Biskra") ,  new ZPCityDef((short) 9 ,  "Blida") ,  new ZPCityDef((short) 10 ,  "Bordj Bou Arreridj") ,  new ZPCityDef((short) 11 ,  "Bouira") ,  new ZPCityDef((short) 12 ,  "Chlef") ,  new ZPCityDef((short) 13 ,  "Constantine") ,  new ZPCityDef((short) 14 ,  "Djelfa") ,  new ZPCityDef((short) 15 ,  "El Bayadh") ,  new ZPCityDef((short) 16 ,  "El Oued") ,  new ZPCityDef((short) 17 ,  "Ghardaia") ,  new ZPCityDef((short) 18 ,  "Guelma") ,  new ZPCityDef((short) 19 ,  "Illizi") ,  new ZPCityDef((short) 20 ,  "Jijel") ,  new ZPCityDef((short) 21 ,  "Khenchela") ,  new ZPCityDef((short) 22 ,  "Laghouat") ,  new ZPCityDef((short) 23 ,  "M'Sila") ,  new ZPCityDef((short) 24 ,  "Mascara") ,  new ZPCityDef((short) 25 ,  "Medea") ,  new ZPCityDef((short) 26 ,  "Mila") ,  new ZPCityDef((short) 27 ,  "Mostaganem") ,  new ZPCityDef((short) 28 ,  "Naama") ,  new ZPCityDef((short) 29 ,  "Oran") ,  new ZPCityDef((short) 30 ,  "Ouargla") ,  new ZPCityDef((short) 31 ,  "Oum el Bouaghi") ,  new ZPCityDef((short) 32 ,  "Relizane") ,  new ZPCityDef((short) 33 ,  "Saida") ,  new ZPCityDef((short) 34 ,  "Setif") ,  new ZPCityDef((short) 35 ,  "Sidi Bel Abbes") ,  new ZPCityDef((short) 36 ,  "Skikda") ,  new ZPCityDef((short) 37 ,  "Souk Ahras") ,  new ZPCityDef((short) 38 ,  "Tamanghasset") ,  new ZPCityDef((short) 39 ,  "Tebessa") ,  new ZPCityDef((short) 40 ,  "Tiaret") ,  new ZPCityDef((short) 41 ,  "Tindouf") ,  new ZPCityDef((short) 42 ,  "Tipaza") ,  new ZPCityDef((short) 43 ,  "Tissemsilt") ,  new ZPCityDef((short) 44 ,  "Tizi Ouzou") ,  new ZPCityDef((short) 45 ,  "Tlemcen"))));
        // A country may carry a single city entry, here with id 0 and the same name as the
        // country. getCitiesSize on this struct returns 1, and getCities((short) 4) returns this
        // one-element list rather than the empty fallback.
        _countries.put((short) 4 ,  new ZPCountryDef((short) 4 ,  "Andorra" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Andorra"))));
        _countries.put((short) 5 ,  new ZPCountryDef((short) 5 ,  "Angola" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Benguela") ,  new ZPCityDef((short) 1 ,  "Huambo") ,  new ZPCityDef((short) 2 ,  "Luanda") ,  new ZPCityDef((short) 3 ,  "Lunda Sul"))));
        _countries.put((short) 6 ,  new ZPCountryDef((short) 6 ,  "Anguilla" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Anguilla"))));
        // Another one-element list. Code that shows a region picker gets exactly one choice for
        // such countries, never an empty list, because the fallback in getCities is used only for
        // ids missing from the map.
        _countries.put((short) 7 ,  new ZPCountryDef((short) 7 ,  "Antarctica" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Antarctica"))));
        // The lone city name need not match the country name: this entry writes the pair with an
        // ampersand, while the country name uses a word. Code that matches cities to countries by
        // text rather than by id would miss it.
        _countries.put((short) 8 ,  new ZPCountryDef((short) 8 ,  "Antigua and Barbuda" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Antigua & Barbuda"))));
        // City names are not unique across countries. The name at id 6 here also appears in the
        // Brazil entry at id 6 and the Mexico entry at id 8, and Santa Cruz appears both here at
        // id 19 and in the Bolivia entry at id 7. A city is identified only by its country id
        // together with its city id.
        _countries.put((short) 9 ,  new ZPCountryDef((short) 9 ,  "Argentina" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Buenos Aires") ,  new ZPCityDef((short) 1 ,  "Catamarca") ,  new ZPCityDef((short) 2 ,  "Chaco") ,  new ZPCityDef((short) 3 ,  "Chubut") ,  new ZPCityDef((short) 4 ,  "Cordoba") ,  new ZPCityDef((short) 5 ,  "Corrientes") ,  new ZPCityDef((short) 6 ,  "Distrito Federal") ,  new ZPCityDef((short) 7 ,  "Entre Rios") ,  new ZPCityDef((short) 8 ,  "Formosa") ,  new ZPCityDef((short) 9 ,  "Jujuy") ,  new ZPCityDef((short) 10 ,  "La Pampa") ,  new ZPCityDef((short) 11 ,  "La Rioja") ,  new ZPCityDef((short) 12 ,  "Mendoza") ,  new ZPCityDef((short) 13 ,  "Misiones") ,  new ZPCityDef((short) 14 ,  "Neuquen") ,  new ZPCityDef((short) 15 ,  "Rio Negro") ,  new ZPCityDef((short) 16 ,  "Salta") ,  new ZPCityDef((short) 17 ,  "San Juan") ,  new ZPCityDef((short) 18 ,  "San Luis") ,  new ZPCityDef((short) 19 ,  "Santa Cruz") ,  new ZPCityDef((short) 20 ,  "Santa Fe") ,  new ZPCityDef((short) 21 ,  "Santiago del Estero") ,  new ZPCityDef((short) 22 ,  "Tierra del Fuego") ,  new ZPCityDef((short) 23 ,  "Tucuman"))));
        _countries.put((short) 10 ,  new ZPCountryDef((short) 10 ,  "Armenia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aragatsotni") ,  new ZPCityDef((short) 1 ,  "Ararati") ,  new ZPCityDef((short) 2 ,  "Armaviri") ,  new ZPCityDef((short) 3 ,  "Geghark'unik'i") ,  new ZPCityDef((short) 4 ,  "K'aghak' Yerevan") ,  new ZPCityDef((short) 5 ,  "Kalininskiy Rayon") ,  new ZPCityDef((short) 6 ,  "Kotayk'i") ,  new ZPCityDef((short) 7 ,  "Lorru") ,  new ZPCityDef((short) 8 ,  "Shiraki") ,  new ZPCityDef((short) 9 ,  "Syunik'i") ,  new ZPCityDef((short) 10 ,  "Tavushi") ,  new ZPCityDef((short) 11 ,  "Vayots' Dzori"))));
        _countries.put((short) 11 ,  new ZPCountryDef((short) 11 ,  "Aruba" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aruba"))));
        // In the multi-city lists the ids run from 0 in list order. For this 8-entry list the last
        // id is 7, so getCitiesSize minus one gives the highest city id of the country.
        _countries.put((short) 12 ,  new ZPCountryDef((short) 12 ,  "Australia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Australian Capital Territory") ,  new ZPCityDef((short) 1 ,  "New South Wales") ,  new ZPCityDef((short) 2 ,  "Northern Territory") ,  new ZPCityDef((short) 3 ,  "Queensland") ,  new ZPCityDef((short) 4 ,  "South Australia") ,  new ZPCityDef((short) 5 ,  "Tasmania") ,  new ZPCityDef((short) 6 ,  "Victoria") ,  new ZPCityDef((short) 7 ,  "Western Australia"))));
        _countries.put((short) 13 ,  new ZPCountryDef((short) 13 ,  "Austria" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Burgenland") ,  new ZPCityDef((short) 1 ,  "Karnten") ,  new ZPCityDef((short) 2 ,  "Niederosterreich") ,  new ZPCityDef((short) 3 ,  "Oberosterreich") ,  new ZPCityDef((short) 4 ,  "Salzburg") ,  new ZPCityDef((short) 5 ,  "Steiermark") ,  new ZPCityDef((short) 6 ,  "Tirol") ,  new ZPCityDef((short) 7 ,  "Vorarlberg") ,  new ZPCityDef((short) 8 ,  "Wien"))));
        // This list holds 69 entries numbered 0 to 68. City ids are only unique inside one
        // country: id 0 here and id 0 in the Afghanistan entry name different places, so a city id
        // stored without its country id cannot be resolved.
        _countries.put((short) 14 ,  new ZPCountryDef((short) 14 ,  "Azerbaijan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Abseron") ,  new ZPCityDef((short) 1 ,  "Agcabadi") ,  new ZPCityDef((short) 2 ,  "Agdam") ,  new ZPCityDef((short) 3 ,  "Agdas") ,  new ZPCityDef((short) 4 ,  "Agstafa") ,  new ZPCityDef((short) 5 ,  "Agsu") ,  new ZPCityDef((short) 6 ,  "Ali Bayramli Sahari") ,  new ZPCityDef((short) 7 ,  "Astara") ,  new ZPCityDef((short) 8 ,  "Baki Sahari") ,  new ZPCityDef((short) 9 ,  "Balakan") ,  new ZPCityDef((short) 10 ,  "Barda") ,  new ZPCityDef((short) 11 ,  "Beylaqan") ,  new ZPCityDef((short) 12 ,  "Bilasuvar") ,  new ZPCityDef((short) 13 ,  "Cabrayil") ,  new ZPCityDef((short) 14 ,  "Calilabad") ,  new ZPCityDef((short) 15 ,  "Daskasan") ,  new ZPCityDef((short) 16 ,  "Davaci") ,  new ZPCityDef((short) 17 ,  "Fuzuli") ,  new ZPCityDef((short) 18 ,  "Gadabay") ,  new ZPCityDef((short) 19 ,  "Ganca Sahari") ,  new ZPCityDef((short) 20 ,  "Goranboy") ,  new ZPCityDef((short) 21 ,  "Goycay") ,  new ZPCityDef((short) 22 ,  "Haciqabul") ,  new ZPCityDef((short) 23 ,  "Imisli") ,  new ZPCityDef((short) 24 ,  "Ismayilli") ,  new ZPCityDef((short) 25 ,  "Kalbacar") ,  new ZPCityDef((short) 26 ,  "Kurdamir") ,  new ZPCityDef((short) 27 ,  "Lacin") ,  new ZPCityDef((short) 28 ,  "Lankaran") ,  new ZPCityDef((short) 29 ,  "Lankaran Sahari") ,  new ZPCityDef((short) 30 ,  "Lerik") ,  new ZPCityDef((short) 31 ,  "Masalli") ,  new ZPCityDef((short) 32 ,  "Mingacevir Sahari") ,  new ZPCityDef((short) 33 ,  "Naftalan Sahari") ,  new ZPCityDef((short) 34 ,  "Naxcivan Muxtar Respublikasi") ,  new ZPCityDef((short) 35 ,  "Neftcala") ,  new ZPCityDef((short) 36 ,  "Oguz") ,  new ZPCityDef((short) 37 ,  "Qabala") ,  new ZPCityDef((short) 38 ,  "Qax") ,  new ZPCityDef((short) 39 ,  "Qazax") ,  new ZPCityDef((short) 40 ,  "Qobustan") ,  new ZPCityDef((short) 41 ,  "Quba") ,  new ZPCityDef((short) 42 ,  "Qubadli") ,  new ZPCityDef((short) 43 ,  "Qusar") ,  new ZPCityDef((short) 44 ,  "Saatli") ,  new ZPCityDef((short) 45 ,  "Sabirabad") ,  new ZPCityDef((short) 46 ,  "Saki") ,  new ZPCityDef((short) 47 ,  "Saki Sahari") ,  new ZPCityDef((short) 48 ,  "Salyan") ,  new ZPCityDef((short) 49 ,  "Samaxi") ,  new ZPCityDef((short) 50 ,  "Samkir") ,  new ZPCityDef((short) 51 ,  "Samux") ,  new ZPCityDef((short) 52 ,  "Siyazan") ,  new ZPCityDef((short) 53 ,  "Susa") ,  new ZPCityDef((short) 54 ,  "Tartar") ,  new ZPCityDef((short) 55 ,  "Tovuz") ,  new ZPCityDef((short) 56 ,  "Ucar") ,  new ZPCityDef((short) 57 ,  "Xacmaz") ,  new ZPCityDef((short) 58 ,  "Xankandi Sahari") ,  new ZPCityDef((short) 59 ,  "Xanlar") ,  new ZPCityDef((short) 60 ,  "Xizi") ,  new ZPCityDef((short) 61 ,  "Xocali") ,  new ZPCityDef((short) 62 ,  "Xocavand") ,  new ZPCityDef((short) 63 ,  "Yardimli") ,  new ZPCityDef((short) 64 ,  "Yevlax") ,  new ZPCityDef((short) 65 ,  "Yevlax Sahari") ,  new ZPCityDef((short) 66 ,  "Zangilan") ,  new ZPCityDef((short) 67 ,  "Zaqatala") ,  new ZPCityDef((short) 68 ,  "Zardab"))));
        _countries.put((short) 15 ,  new ZPCountryDef((short) 15 ,  "Bahamas" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Abaco") ,  new ZPCityDef((short) 1 ,  "Andros") ,  new ZPCityDef((short) 2 ,  "Bimini Islands") ,  new ZPCityDef((short) 3 ,  "Cat Island") ,  new ZPCityDef((short) 4 ,  "Eleuthera") ,  new ZPCityDef((short) 5 ,  "Exuma & Cays") ,  new ZPCityDef((short) 6 ,  "Grand Bahama") ,  new ZPCityDef((short) 7 ,  "Harbour Island & Spanish Wells") ,  new ZPCityDef((short) 8 ,  "Inagua") ,  new ZPCityDef((short) 9 ,  "Long Island") ,  new ZPCityDef((short) 10 ,  "Mayaguana") ,  new ZPCityDef((short) 11 ,  "New Providence") ,  new ZPCityDef((short) 12 ,  "Ragged Islands"))));
        _countries.put((short) 16 ,  new ZPCountryDef((short) 16 ,  "Bahrain" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Al Hadd") ,  new ZPCityDef((short) 1 ,  "Al Manamah") ,  new ZPCityDef((short) 2 ,  "Al Mintaqah al Gharbiyah") ,  new ZPCityDef((short) 3 ,  "Al Mintaqah al Wusta") ,  new ZPCityDef((short) 4 ,  "Al Mintaqah ash Shamaliyah") ,  new ZPCityDef((short) 5 ,  "Al Muharraq") ,  new ZPCityDef((short) 6 ,  "Ar Rifa` wa al Mintaqah al Janubiyah") ,  new ZPCityDef((short) 7 ,  "Jidd Hafs") ,  new ZPCityDef((short) 8 ,  "Madinat Hamad") ,  new ZPCityDef((short) 9 ,  "Madinat `Isa") ,  new ZPCityDef((short) 10 ,  "Mintaqat Juzur Hawar") ,  new ZPCityDef((short) 11 ,  "Sitrah"))));
        // Four entries, ids 0 to 3. getCitiesSize returns 4 for this struct, and a loop over
        // getCitiesIterator visits them in that id order because the list keeps insertion order.
        _countries.put((short) 17 ,  new ZPCountryDef((short) 17 ,  "Bangladesh" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Chittagong") ,  new ZPCityDef((short) 1 ,  "Dhaka") ,  new ZPCityDef((short) 2 ,  "Khulna") ,  new ZPCityDef((short) 3 ,  "Rajshahi"))));
        _countries.put((short) 18 ,  new ZPCountryDef((short) 18 ,  "Barbados" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Christ Church") ,  new ZPCityDef((short) 1 ,  "Saint Andrew") ,  new ZPCityDef((short) 2 ,  "Saint George") ,  new ZPCityDef((short) 3 ,  "Saint James") ,  new ZPCityDef((short) 4 ,  "Saint John") ,  new ZPCityDef((short) 5 ,  "Saint Joseph") ,  new ZPCityDef((short) 6 ,  "Saint Lucy") ,  new ZPCityDef((short) 7 ,  "Saint Michael") ,  new ZPCityDef((short) 8 ,  "Saint Peter") ,  new ZPCityDef((short) 9 ,  "Saint Philip") ,  new ZPCityDef((short) 10 ,  "Saint Thomas"))));
        _countries.put((short) 19 ,  new ZPCountryDef((short) 19 ,  "Belarus" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Brestskaya") ,  new ZPCityDef((short) 1 ,  "Homyel'skaya") ,  new ZPCityDef((short) 2 ,  "Hrodzyenskaya") ,  new ZPCityDef((short) 3 ,  "Mahilyowskaya") ,  new ZPCityDef((short) 4 ,  "Minskaya") ,  new ZPCityDef((short) 5 ,  "Vitsyebskaya"))));
        // Eight entries, ids 0 to 7. Limburg here at id 3 also appears in the Netherlands list at
        // id 5, another case where a name alone does not pick out one city.
        _countries.put((short) 20 ,  new ZPCountryDef((short) 20 ,  "Belgium" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Antwerpen") ,  new ZPCityDef((short) 1 ,  "Hainaut") ,  new ZPCityDef((short) 2 ,  "Liege") ,  new ZPCityDef((short) 3 ,  "Limburg") ,  new ZPCityDef((short) 4 ,  "Luxembourg") ,  new ZPCityDef((short) 5 ,  "Namur") ,  new ZPCityDef((short) 6 ,  "Oost-Vlaanderen") ,  new ZPCityDef((short) 7 ,  "West-Vlaanderen"))));
        _countries.put((short) 21 ,  new ZPCountryDef((short) 21 ,  "Belize" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Belize") ,  new ZPCityDef((short) 1 ,  "Cayo") ,  new ZPCityDef((short) 2 ,  "Corozal") ,  new ZPCityDef((short) 3 ,  "Orange Walk") ,  new ZPCityDef((short) 4 ,  "Stann Creek") ,  new ZPCityDef((short) 5 ,  "Toledo"))));
        _countries.put((short) 22 ,  new ZPCountryDef((short) 22 ,  "Benin" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Benin"))));
        _countries.put((short) 23 ,  new ZPCountryDef((short) 23 ,  "Bermuda" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Devonshire") ,  new ZPCityDef((short) 1 ,  "Hamilton") ,  new ZPCityDef((short) 2 ,  "Paget") ,  new ZPCityDef((short) 3 ,  "Pembroke") ,  new ZPCityDef((short) 4 ,  "Saint Georges") ,  new ZPCityDef((short) 5 ,  "Sandys") ,  new ZPCityDef((short) 6 ,  "Smiths") ,  new ZPCityDef((short) 7 ,  "Southampton") ,  new ZPCityDef((short) 8 ,  "Warwick"))));
        _countries.put((short) 24 ,  new ZPCountryDef((short) 24 ,  "Bhutan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bhutan"))));
        _countries.put((short) 25 ,  new ZPCountryDef((short) 25 ,  "Bolivia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Beni") ,  new ZPCityDef((short) 1 ,  "Chuquisaca") ,  new ZPCityDef((short) 2 ,  "Cochabamba") ,  new ZPCityDef((short) 3 ,  "La Paz") ,  new ZPCityDef((short) 4 ,  "Oruro") ,  new ZPCityDef((short) 5 ,  "Pando") ,  new ZPCityDef((short) 6 ,  "Potosi") ,  new ZPCityDef((short) 7 ,  "Santa Cruz") ,  new ZPCityDef((short) 8 ,  "Tarija"))));
        // Two entries with ids 0 and 1. The first repeats the country's own name as a city name,
        // the same pattern the single-entry countries use.
        _countries.put((short) 26 ,  new ZPCountryDef((short) 26 ,  "Bosnia and Herzegovina" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bosnia and Herzegovina") ,  new ZPCityDef((short) 1 ,  "Republika Srpska"))));
        _countries.put((short) 27 ,  new ZPCountryDef((short) 27 ,  "Botswana" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Gaborone"))));
        // Twenty-seven entries with ids 0 to 26. Amazonas here at id 3 also appears at id 0 in
        // both the Peru and Venezuela lists.
        _countries.put((short) 28 ,  new ZPCountryDef((short) 28 ,  "Brazil" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Acre") ,  new ZPCityDef((short) 1 ,  "Alagoas") ,  new ZPCityDef((short) 2 ,  "Amapa") ,  new ZPCityDef((short) 3 ,  "Amazonas") ,  new ZPCityDef((short) 4 ,  "Bahia") ,  new ZPCityDef((short) 5 ,  "Ceara") ,  new ZPCityDef((short) 6 ,  "Distrito Federal") ,  new ZPCityDef((short) 7 ,  "Espirito Santo") ,  new ZPCityDef((short) 8 ,  "Goias") ,  new ZPCityDef((short) 9 ,  "Maranhao") ,  new ZPCityDef((short) 10 ,  "Mato Grosso") ,  new ZPCityDef((short) 11 ,  "Mato Grosso do Sul") ,  new ZPCityDef((short) 12 ,  "Minas Gerais") ,  new ZPCityDef((short) 13 ,  "Para") ,  new ZPCityDef((short) 14 ,  "Paraiba") ,  new ZPCityDef((short) 15 ,  "Parana") ,  new ZPCityDef((short) 16 ,  "Pernambuco") ,  new ZPCityDef((short) 17 ,  "Piaui") ,  new ZPCityDef((short) 18 ,  "Rio de Janeiro") ,  new ZPCityDef((short) 19 ,  "Rio Grande do Norte") ,  new ZPCityDef((short) 20 ,  "Rio Grande do Sul") ,  new ZPCityDef((short) 21 ,  "Rondonia") ,  new ZPCityDef((short) 22 ,  "Roraima") ,  new ZPCityDef((short) 23 ,  "Santa Catarina") ,  new ZPCityDef((short) 24 ,  "Sao Paulo") ,  new ZPCityDef((short) 25 ,  "Sergipe") ,  new ZPCityDef((short) 26 ,  "Tocantins"))));
        _countries.put((short) 29 ,  new ZPCountryDef((short) 29 ,  "British Virgin Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "British Virgin Islands"))));
        _countries.put((short) 30 ,  new ZPCountryDef((short) 30 ,  "Brunei" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Brunei"))));
        _countries.put((short) 31 ,  new ZPCountryDef((short) 31 ,  "Bulgaria" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Blagoevgrad") ,  new ZPCityDef((short) 1 ,  "Burgas") ,  new ZPCityDef((short) 2 ,  "Dobrich") ,  new ZPCityDef((short) 3 ,  "Gabrovo") ,  new ZPCityDef((short) 4 ,  "Khaskovo") ,  new ZPCityDef((short) 5 ,  "Kurdzhali") ,  new ZPCityDef((short) 6 ,  "Kyustendil") ,  new ZPCityDef((short) 7 ,  "Lovech") ,  new ZPCityDef((short) 8 ,  "Montana") ,  new ZPCityDef((short) 9 ,  "Pazardzhik") ,  new ZPCityDef((short) 10 ,  "Pernik") ,  new ZPCityDef((short) 11 ,  "Pleven") ,  new ZPCityDef((short) 12 ,  "Plovdiv") ,  new ZPCityDef((short) 13 ,  "Razgrad") ,  new ZPCityDef((short) 14 ,  "Ruse") ,  new ZPCityDef((short) 15 ,  "Shumen") ,  new ZPCityDef((short) 16 ,  "Silistra") ,  new ZPCityDef((short) 17 ,  "Sliven") ,  new ZPCityDef((short) 18 ,  "Smolyan") ,  new ZPCityDef((short) 19 ,  "Sofiya") ,  new ZPCityDef((short) 20 ,  "Sofiya-Grad") ,  new ZPCityDef((short) 21 ,  "Stara Zagora") ,  new ZPCityDef((short) 22 ,  "Turgovishte") ,  new ZPCityDef((short) 23 ,  "Varna") ,  new ZPCityDef((short) 24 ,  "Veliko Turnovo") ,  new ZPCityDef((short) 25 ,  "Vidin") ,  new ZPCityDef((short) 26 ,  "Vratsa") ,  new ZPCityDef((short) 27 ,  "Yambol"))));
        _countries.put((short) 32 ,  new ZPCountryDef((short) 32 ,  "Burkina Faso" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Burkina Faso"))));
        _countries.put((short) 33 ,  new ZPCountryDef((short) 33 ,  "Burundi" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Burundi"))));
        // Eighteen entries with ids 0 to 17. As in the other lists, the ids are given explicitly
        // in each ZPCityDef constructor rather than derived from position, so inserting a city in
        // the middle requires renumbering those that follow to keep id equal to index.
        _countries.put((short) 34 ,  new ZPCountryDef((short) 34 ,  "Cambodia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Batdambang") ,  new ZPCityDef((short) 1 ,  "Kampong Cham") ,  new ZPCityDef((short) 2 ,  "Kampong Chhnang") ,  new ZPCityDef((short) 3 ,  "Kampong Spoe") ,  new ZPCityDef((short) 4 ,  "Kampong Thum") ,  new ZPCityDef((short) 5 ,  "Kampot") ,  new ZPCityDef((short) 6 ,  "Kandal") ,  new ZPCityDef((short) 7 ,  "Kaoh Kong") ,  new ZPCityDef((short) 8 ,  "Kracheh") ,  new ZPCityDef((short) 9 ,  "Mondol Kiri") ,  new ZPCityDef((short) 10 ,  "Pouthisat") ,  new ZPCityDef((short) 11 ,  "Preah Vihear") ,  new ZPCityDef((short) 12 ,  "Prey Veng") ,  new ZPCityDef((short) 13 ,  "Rotanah Kiri") ,  new ZPCityDef((short) 14 ,  "Siem Reab") ,  new ZPCityDef((short) 15 ,  "Stoeng Treng") ,  new ZPCityDef((short) 16 ,  "Svay Rieng") ,  new ZPCityDef((short) 17 ,  "Takev"))));
        _countries.put((short) 35 ,  new ZPCountryDef((short) 35 ,  "Cameroon" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cameroon"))));
        // Thirteen entries, ids 0 to 12. Comparing two of these table structs with equals compares
        // countryId, then the names, then the lists element by element.
        _countries.put((short) 36 ,  new ZPCountryDef((short) 36 ,  "Canada" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alberta") ,  new ZPCityDef((short) 1 ,  "British Columbia") ,  new ZPCityDef((short) 2 ,  "Manitoba") ,  new ZPCityDef((short) 3 ,  "New Brunswick") ,  new ZPCityDef((short) 4 ,  "Newfoundland and Labrador") ,  new ZPCityDef((short) 5 ,  "Northwest Territories") ,  new ZPCityDef((short) 6 ,  "Nova Scotia") ,  new ZPCityDef((short) 7 ,  "Nunavut") ,  new ZPCityDef((short) 8 ,  "Ontario") ,  new ZPCityDef((short) 9 ,  "Prince Edward Island") ,  new ZPCityDef((short) 10 ,  "Quebec") ,  new ZPCityDef((short) 11 ,  "Saskatchewan") ,  new ZPCityDef((short) 12 ,  "Yukon"))));
        _countries.put((short) 37 ,  new ZPCountryDef((short) 37 ,  "Cape Verde" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cape Verde"))));
        _countries.put((short) 38 ,  new ZPCountryDef((short) 38 ,  "Cayman Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cayman Islands"))));
        _countries.put((short) 39 ,  new ZPCountryDef((short) 39 ,  "Central African Republic" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Central African Republic"))));
        _countries.put((short) 40 ,  new ZPCountryDef((short) 40 ,  "Chad" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Batha") ,  new ZPCityDef((short) 1 ,  "Biltine") ,  new ZPCityDef((short) 2 ,  "Borkou-Ennedi-Tibesti") ,  new ZPCityDef((short) 3 ,  "Chari-Baguirmi") ,  new ZPCityDef((short) 4 ,  "Guera") ,  new ZPCityDef((short) 5 ,  "Kanem") ,  new ZPCityDef((short) 6 ,  "Lac") ,  new ZPCityDef((short) 7 ,  "Logone Occidental") ,  new ZPCityDef((short) 8 ,  "Logone Oriental") ,  new ZPCityDef((short) 9 ,  "Mayo-Kebbi") ,  new ZPCityDef((short) 10 ,  "Moyen-Chari") ,  new ZPCityDef((short) 11 ,  "Ouaddai") ,  new ZPCityDef((short) 12 ,  "Salamat") ,  new ZPCityDef((short) 13 ,  "Tandjile"))));
        _countries.put((short) 41 ,  new ZPCountryDef((short) 41 ,  "Chile" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aisen del General Carlos Ibanez del Campo") ,  new ZPCityDef((short) 1 ,  "Antofagasta") ,  new ZPCityDef((short) 2 ,  "Araucania") ,  new ZPCityDef((short) 3 ,  "Atacama") ,  new ZPCityDef((short) 4 ,  "Bio-Bio") ,  new ZPCityDef((short) 5 ,  "Coquimbo") ,  new ZPCityDef((short) 6 ,  "Libertador G.B. O'Higgins") ,  new ZPCityDef((short) 7 ,  "Los Lagos") ,  new ZPCityDef((short) 8 ,  "Magallanes y de la Antartica Chilena") ,  new ZPCityDef((short) 9 ,  "Maule") ,  new ZPCityDef((short) 10 ,  "Region Metropolitana") ,  new ZPCityDef((short) 11 ,  "Tarapaca") ,  new ZPCityDef((short) 12 ,  "Valparaiso"))));
        // getCities((short) 42) returns this 29-element list itself, not a copy. The map lookup
        // boxes 42, finds this instance and hands back its cities field, so every caller shares
        // the same list object.
        _countries.put((short) 42 ,  new ZPCountryDef((short) 42 ,  "China" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Anhui") ,  new ZPCityDef((short) 1 ,  "Beijing Shi") ,  new ZPCityDef((short) 2 ,  "Chongqing Shi") ,  new ZPCityDef((short) 3 ,  "Fujian") ,  new ZPCityDef((short) 4 ,  "Gansu") ,  new ZPCityDef((short) 5 ,  "Guangdong") ,  new ZPCityDef((short) 6 ,  "Guangxi Zhuangzu") ,  new ZPCityDef((short) 7 ,  "Guizhou") ,  new ZPCityDef((short) 8 ,  "Hainan") ,  new ZPCityDef((short) 9 ,  "Hebei") ,  new ZPCityDef((short) 10 ,  "Heilongjiang") ,  new ZPCityDef((short) 11 ,  "Henan") ,  new ZPCityDef((short) 12 ,  "Hubei") ,  new ZPCityDef((short) 13 ,  "Hunan") ,  new ZPCityDef((short) 14 ,  "Inner Mongolia") ,  new ZPCityDef((short) 15 ,  "Jiangsu") ,  new ZPCityDef((short) 16 ,  "Jiangxi") ,  new ZPCityDef((short) 17 ,  "Jilin") ,  new ZPCityDef((short) 18 ,  "Liaoning") ,  new ZPCityDef((short) 19 ,  "Ningxia Huizu") ,  new ZPCityDef((short) 20 ,  "Qinghai") ,  new ZPCityDef((short) 21 ,  "Shaanxi") ,  new ZPCityDef((short) 22 ,  "Shandong") ,  new ZPCityDef((short) 23 ,  "Shanxi") ,  new ZPCityDef((short) 24 ,  "Sichuan") ,  new ZPCityDef((short) 25 ,  "Tibet") ,  new ZPCityDef((short) 26 ,  "Xinjiang Uygur") ,  new ZPCityDef((short) 27 ,  "Yunnan") ,  new ZPCityDef((short) 28 ,  "Zhejiang"))));
        _countries.put((short) 43 ,  new ZPCountryDef((short) 43 ,  "Christmas Island" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Christmas Island"))));
        _countries.put((short) 44 ,  new ZPCountryDef((short) 44 ,  "Columbia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Antioquia") ,  new ZPCityDef((short) 1 ,  "Atlantico") ,  new ZPCityDef((short) 2 ,  "Bogota") ,  new ZPCityDef((short) 3 ,  "Bolivar") ,  new ZPCityDef((short) 4 ,  "Cauca") ,  new ZPCityDef((short) 5 ,  "Cundinamarca") ,  new ZPCityDef((short) 6 ,  "Magdalena") ,  new ZPCityDef((short) 7 ,  "Meta") ,  new ZPCityDef((short) 8 ,  "Santander") ,  new ZPCityDef((short) 9 ,  "Valle del Cauca"))));
        _countries.put((short) 45 ,  new ZPCountryDef((short) 45 ,  "Comoros" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Comoros"))));
        _countries.put((short) 46 ,  new ZPCountryDef((short) 46 ,  "Congo" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bouenza") ,  new ZPCityDef((short) 1 ,  "Brazzaville") ,  new ZPCityDef((short) 2 ,  "Cuvette") ,  new ZPCityDef((short) 3 ,  "Kouilou") ,  new ZPCityDef((short) 4 ,  "Lekoumou") ,  new ZPCityDef((short) 5 ,  "Likouala") ,  new ZPCityDef((short) 6 ,  "Niari") ,  new ZPCityDef((short) 7 ,  "Plateaux") ,  new ZPCityDef((short) 8 ,  "Pool") ,  new ZPCityDef((short) 9 ,  "Sangha"))));
        _countries.put((short) 47 ,  new ZPCountryDef((short) 47 ,  "Cook Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cook Islands"))));
        // Seven entries, ids 0 to 6. The list type is fixed-size, so deepCopy on this country is
        // how a caller gets an ArrayList of its cities that it may extend.
        _countries.put((short) 48 ,  new ZPCountryDef((short) 48 ,  "Costa Rica" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alajuela") ,  new ZPCityDef((short) 1 ,  "Cartago") ,  new ZPCityDef((short) 2 ,  "Guanacaste") ,  new ZPCityDef((short) 3 ,  "Heredia") ,  new ZPCityDef((short) 4 ,  "Limon") ,  new ZPCityDef((short) 5 ,  "Puntarenas") ,  new ZPCityDef((short) 6 ,  "San Jose"))));
        _countries.put((short) 49 ,  new ZPCountryDef((short) 49 ,  "Cote D'Ivoire" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cote D'Ivoire"))));
        _countries.put((short) 50 ,  new ZPCountryDef((short) 50 ,  "Croatia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bjelovarsko-Bilogorska") ,  new ZPCityDef((short) 1 ,  "Brodsko-Posavska") ,  new ZPCityDef((short) 2 ,  "Dubrovacko-Neretvanska") ,  new ZPCityDef((short) 3 ,  "Grad Zagreb") ,  new ZPCityDef((short) 4 ,  "Istarska") ,  new ZPCityDef((short) 5 ,  "Karlovacka") ,  new ZPCityDef((short) 6 ,  "Koprivnicko-Krizevacka") ,  new ZPCityDef((short) 7 ,  "Krapinsko-Zagorska") ,  new ZPCityDef((short) 8 ,  "Licko-Senjska") ,  new ZPCityDef((short) 9 ,  "Medimurska") ,  new ZPCityDef((short) 10 ,  "Osjecko-Baranjska") ,  new ZPCityDef((short) 11 ,  "Pozesko-Slavonska") ,  new ZPCityDef((short) 12 ,  "Primorsko-Goranska") ,  new ZPCityDef((short) 13 ,  "Sibensko-Kninska") ,  new ZPCityDef((short) 14 ,  "Sisacko-Moslavacka") ,  new ZPCityDef((short) 15 ,  "Splitsko-Dalmatinska") ,  new ZPCityDef((short) 16 ,  "Varazdinska") ,  new ZPCityDef((short) 17 ,  "Viroviticko-Podravska") ,  new ZPCityDef((short) 18 ,  "Vukovarsko-Srijemska") ,  new ZPCityDef((short) 19 ,  "Zagrebacka"))));
        _countries.put((short) 51 ,  new ZPCountryDef((short) 51 ,  "Cuba" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Camaguey") ,  new ZPCityDef((short) 1 ,  "Ciego de Avila") ,  new ZPCityDef((short) 2 ,  "Cienfuegos") ,  new ZPCityDef((short) 3 ,  "Ciudad de la Habana") ,  new ZPCityDef((short) 4 ,  "Granma") ,  new ZPCityDef((short) 5 ,  "Guantanamo") ,  new ZPCityDef((short) 6 ,  "Holguin") ,  new ZPCityDef((short) 7 ,  "Isla de la Juventud") ,  new ZPCityDef((short) 8 ,  "La Habana") ,  new ZPCityDef((short) 9 ,  "Las Tunas") ,  new ZPCityDef((short) 10 ,  "Matanzas") ,  new ZPCityDef((short) 11 ,  "Pinar del Rio") ,  new ZPCityDef((short) 12 ,  "Sancti Spiritus") ,  new ZPCityDef((short) 13 ,  "Santiago de Cuba") ,  new ZPCityDef((short) 14 ,  "Villa Clara"))));
        _countries.put((short) 52 ,  new ZPCountryDef((short) 52 ,  "Cyprus" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cyprus"))));
        _countries.put((short) 53 ,  new ZPCountryDef((short) 53 ,  "Czech Republic" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Czech Republic"))));
        _countries.put((short) 54 ,  new ZPCountryDef((short) 54 ,  "Democratic Repubilic of Congo" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bandundu") ,  new ZPCityDef((short) 1 ,  "Bas-Congo") ,  new ZPCityDef((short) 2 ,  "Equateur") ,  new ZPCityDef((short) 3 ,  "Kasai-Occidental") ,  new ZPCityDef((short) 4 ,  "Katanga") ,  new ZPCityDef((short) 5 ,  "Kinshasa") ,  new ZPCityDef((short) 6 ,  "Kivu") ,  new ZPCityDef((short) 7 ,  "Maniema") ,  new ZPCityDef((short) 8 ,  "Nord-Kivu") ,  new ZPCityDef((short) 9 ,  "Orientale") ,  new ZPCityDef((short) 10 ,  "Sud-Kivu"))));
        _countries.put((short) 55 ,  new ZPCountryDef((short) 55 ,  "Denmark" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Arhus Amt") ,  new ZPCityDef((short) 1 ,  "Bornholms Amt") ,  new ZPCityDef((short) 2 ,  "Frederiksberg Kommune") ,  new ZPCityDef((short) 3 ,  "Frederiksborg Amt") ,  new ZPCityDef((short) 4 ,  "Fyns Amt") ,  new ZPCityDef((short) 5 ,  "Kobenhavns Amt") ,  new ZPCityDef((short) 6 ,  "Kobenhavns Kommune") ,  new ZPCityDef((short) 7 ,  "Nordjyllands Amt") ,  new ZPCityDef((short) 8 ,  "Ribe Amt") ,  new ZPCityDef((short) 9 ,  "Ringkobing Amt") ,  new ZPCityDef((short) 10 ,  "Roskilde Amt") ,  new ZPCityDef((short) 11 ,  "Sonderjyllands Amt") ,  new ZPCityDef((short) 12 ,  "Storstroms Amt") ,  new ZPCityDef((short) 13 ,  "Vejle Amt") ,  new ZPCityDef((short) 14 ,  "Vestsjaellands Amt") ,  new ZPCityDef((short) 15 ,  "Viborg Amt"))));
        _countries.put((short) 56 ,  new ZPCountryDef((short) 56 ,  "Djibouti" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Djibouti"))));
        _countries.put((short) 57 ,  new ZPCountryDef((short) 57 ,  "Dominica" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Dominica"))));
        // Thirty entries with ids 0 to 29. Santiago at id 27 and Santiago Rodriguez at id 28
        // differ by text only, so any name-prefix matching over this list returns both.
        _countries.put((short) 58 ,  new ZPCountryDef((short) 58 ,  "Dominican Republic" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Azua") ,  new ZPCityDef((short) 1 ,  "Baoruco") ,  new ZPCityDef((short) 2 ,  "Barahona") ,  new ZPCityDef((short) 3 ,  "Dajabon") ,  new ZPCityDef((short) 4 ,  "Distrito Nacional") ,  new ZPCityDef((short) 5 ,  "Duarte") ,  new ZPCityDef((short) 6 ,  "El Seibo") ,  new ZPCityDef((short) 7 ,  "Elias Pina") ,  new ZPCityDef((short) 8 ,  "Espaillat") ,  new ZPCityDef((short) 9 ,  "Hato Mayor") ,  new ZPCityDef((short) 10 ,  "Independencia") ,  new ZPCityDef((short) 11 ,  "La Altagracia") ,  new ZPCityDef((short) 12 ,  "La Romana") ,  new ZPCityDef((short) 13 ,  "La Vega") ,  new ZPCityDef((short) 14 ,  "Maria Trinidad Sanchez") ,  new ZPCityDef((short) 15 ,  "Monsenor Nouel") ,  new ZPCityDef((short) 16 ,  "Monte Cristi") ,  new ZPCityDef((short) 17 ,  "Monte Plata") ,  new ZPCityDef((short) 18 ,  "Pedernales") ,  new ZPCityDef((short) 19 ,  "Peravia") ,  new ZPCityDef((short) 20 ,  "Puerto Plata") ,  new ZPCityDef((short) 21 ,  "Salcedo") ,  new ZPCityDef((short) 22 ,  "Samana") ,  new ZPCityDef((short) 23 ,  "San Cristobal") ,  new ZPCityDef((short) 24 ,  "San Juan") ,  new ZPCityDef((short) 25 ,  "San Pedro de Macoris") ,  new ZPCityDef((short) 26 ,  "Sanchez Ramirez") ,  new ZPCityDef((short) 27 ,  "Santiago") ,  new ZPCityDef((short) 28 ,  "Santiago Rodriguez") ,  new ZPCityDef((short) 29 ,  "Valverde"))));
        _countries.put((short) 59 ,  new ZPCountryDef((short) 59 ,  "East Timor" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "East Timor"))));
        _countries.put((short) 60 ,  new ZPCountryDef((short) 60 ,  "Ecuador" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Azuay") ,  new ZPCityDef((short) 1 ,  "Boliar") ,  new ZPCityDef((short) 2 ,  "Canar") ,  new ZPCityDef((short) 3 ,  "Carchi") ,  new ZPCityDef((short) 4 ,  "Chimborazo") ,  new ZPCityDef((short) 5 ,  "Cotopaxi") ,  new ZPCityDef((short) 6 ,  "El Oro") ,  new ZPCityDef((short) 7 ,  "Esmeraldas") ,  new ZPCityDef((short) 8 ,  "Galapagos") ,  new ZPCityDef((short) 9 ,  "Guayas") ,  new ZPCityDef((short) 10 ,  "Imbabura") ,  new ZPCityDef((short) 11 ,  "Loja") ,  new ZPCityDef((short) 12 ,  "Los Rios") ,  new ZPCityDef((short) 13 ,  "Manabi") ,  new ZPCityDef((short) 14 ,  "Morona-Santiago") ,  new ZPCityDef((short) 15 ,  "Napo") ,  new ZPCityDef((short) 16 ,  "Orellana") ,  new ZPCityDef((short) 17 ,  "Pastaza") ,  new ZPCityDef((short) 18 ,  "Pichincha") ,  new ZPCityDef((short) 19 ,  "Sucumbios") ,  new ZPCityDef((short) 20 ,  "Zamora-Chinchipe"))));
        _countries.put((short) 61 ,  new ZPCountryDef((short) 61 ,  "Egypt" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ad-Daqahiyah") ,  new ZPCityDef((short) 1 ,  "Al-Bahr al-Ahmar") ,  new ZPCityDef((short) 2 ,  "Al-Buhayrah") ,  new ZPCityDef((short) 3 ,  "Al-Fayyum") ,  new ZPCityDef((short) 4 ,  "Al-Gharbiyah") ,  new ZPCityDef((short) 5 ,  "Al-Iskandariyah") ,  new ZPCityDef((short) 6 ,  "Al-Isma'iliyah") ,  new ZPCityDef((short) 7 ,  "Al-Jizah") ,  new ZPCityDef((short) 8 ,  "Al-Minufiyah") ,  new ZPCityDef((short) 9 ,  "Al-Minya") ,  new ZPCityDef((short) 10 ,  "Al-Qahirah") ,  new ZPCityDef((short) 11 ,  "Al-Qalyubyah") ,  new ZPCityDef((short) 12 ,  "Al-Wadi al-Jadid") ,  new ZPCityDef((short) 13 ,  "As-Suways") ,  new ZPCityDef((short) 14 ,  "Ash-Sharqiyah") ,  new ZPCityDef((short) 15 ,  "Aswan") ,  new ZPCityDef((short) 16 ,  "Asyut") ,  new ZPCityDef((short) 17 ,  "Bani Suwayf") ,  new ZPCityDef((short) 18 ,  "Bur Sa'id") ,  new ZPCityDef((short) 19 ,  "Dumyat") ,  new ZPCityDef((short) 20 ,  "Kafr ash-Shaykh") ,  new ZPCityDef((short) 21 ,  "Marsa Matruh") ,  new ZPCityDef((short) 22 ,  "Qina") ,  new ZPCityDef((short) 23 ,  "Sawhaj") ,  new ZPCityDef((short) 24 ,  "Sina' al-Janubiyah") ,  new ZPCityDef((short) 25 ,  "Sina' ash-Shamaliyah"))));
        _countries.put((short) 62 ,  new ZPCountryDef((short) 62 ,  "El Salvador" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ahuachapan") ,  new ZPCityDef((short) 1 ,  "Cabanas") ,  new ZPCityDef((short) 2 ,  "Chalatenango") ,  new ZPCityDef((short) 3 ,  "Cuscatlan") ,  new ZPCityDef((short) 4 ,  "La Libertad") ,  new ZPCityDef((short) 5 ,  "La Paz") ,  new ZPCityDef((short) 6 ,  "La Union") ,  new ZPCityDef((short) 7 ,  "Morazan") ,  new ZPCityDef((short) 8 ,  "San Miguel") ,  new ZPCityDef((short) 9 ,  "San Salvador") ,  new ZPCityDef((short) 10 ,  "San Vicente") ,  new ZPCityDef((short) 11 ,  "Santa Ana") ,  new ZPCityDef((short) 12 ,  "Sonsonate") ,  new ZPCityDef((short) 13 ,  "Usulutan"))));
        _countries.put((short) 63 ,  new ZPCountryDef((short) 63 ,  "Equatorial Guinea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Equatorial Guinea"))));
        _countries.put((short) 64 ,  new ZPCountryDef((short) 64 ,  "Eritrea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Eritrea"))));
        _countries.put((short) 65 ,  new ZPCountryDef((short) 65 ,  "Estonia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Estonia"))));
        _countries.put((short) 66 ,  new ZPCountryDef((short) 66 ,  "Ethiopia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ethiopia"))));
        _countries.put((short) 67 ,  new ZPCountryDef((short) 67 ,  "Falkland Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Falkland Islands"))));
        _countries.put((short) 68 ,  new ZPCountryDef((short) 68 ,  "Faroe Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Faroe Islands"))));
        _countries.put((short) 69 ,  new ZPCountryDef((short) 69 ,  "Fiji" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Fiji"))));
        _countries.put((short) 70 ,  new ZPCountryDef((short) 70 ,  "Finland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alands Lan") ,  new ZPCityDef((short) 1 ,  "Lapplands Lan") ,  new ZPCityDef((short) 2 ,  "Ostra Finlands Lan") ,  new ZPCityDef((short) 3 ,  "Sodra Finlands Lan") ,  new ZPCityDef((short) 4 ,  "Uleaborgs Lan") ,  new ZPCityDef((short) 5 ,  "Vastra Finlands Lan"))));
        // Twenty-two entries with ids 0 to 21. Writing this struct with the standard scheme emits
        // the list header with element type STRUCT and count 22, followed by the 22 city structs.
        _countries.put((short) 71 ,  new ZPCountryDef((short) 71 ,  "France" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alsace") ,  new ZPCityDef((short) 1 ,  "Aquitaine") ,  new ZPCityDef((short) 2 ,  "Auvergne") ,  new ZPCityDef((short) 3 ,  "Basse-Normandie") ,  new ZPCityDef((short) 4 ,  "Bourgogne") ,  new ZPCityDef((short) 5 ,  "Bretagne") ,  new ZPCityDef((short) 6 ,  "Centre") ,  new ZPCityDef((short) 7 ,  "Champagne-Ardenne") ,  new ZPCityDef((short) 8 ,  "Corse") ,  new ZPCityDef((short) 9 ,  "Franche-Comte") ,  new ZPCityDef((short) 10 ,  "Haute-Normandie") ,  new ZPCityDef((short) 11 ,  "Ile-de-France") ,  new ZPCityDef((short) 12 ,  "Languedoc-Roussillon") ,  new ZPCityDef((short) 13 ,  "Limousin") ,  new ZPCityDef((short) 14 ,  "Lorraine") ,  new ZPCityDef((short) 15 ,  "Midi-Pyrenees") ,  new ZPCityDef((short) 16 ,  "Nord-Pas-de-Calais") ,  new ZPCityDef((short) 17 ,  "Pays-de-la Loire") ,  new ZPCityDef((short) 18 ,  "Picardie") ,  new ZPCityDef((short) 19 ,  "Poitou-Charentes") ,  new ZPCityDef((short) 20 ,  "Provence-Alpes-Cote d'Azur") ,  new ZPCityDef((short) 21 ,  "Rhooe-Alpes"))));
        _countries.put((short) 72 ,  new ZPCountryDef((short) 72 ,  "French Guiana" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "French Guiana"))));
        _countries.put((short) 73 ,  new ZPCountryDef((short) 73 ,  "French Polynesia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "French Polynesia"))));
        _countries.put((short) 74 ,  new ZPCountryDef((short) 74 ,  "Gabon" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Gabon"))));
        _countries.put((short) 75 ,  new ZPCountryDef((short) 75 ,  "Gambia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Gambia"))));
        // The country name here is also a region name in the United States list at id 11, so text
        // lookups that mix country and city names are ambiguous. Only the numeric ids separate
        // them.
        _countries.put((short) 76 ,  new ZPCountryDef((short) 76 ,  "Georgia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Georgia"))));
        // Sixteen entries with ids 0 to 15. Calling set on this list through getCities would
        // rename a region for every user of the table, because the list object is shared and set
        // is allowed on an Arrays.asList list.
        _countries.put((short) 77 ,  new ZPCountryDef((short) 77 ,  "Germany" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Baden-Wurttemberg") ,  new ZPCityDef((short) 1 ,  "Bayern") ,  new ZPCityDef((short) 2 ,  "Berlin") ,  new ZPCityDef((short) 3 ,  "Brandenburg") ,  new ZPCityDef((short) 4 ,  "Bremen") ,  new ZPCityDef((short) 5 ,  "Hamburg") ,  new ZPCityDef((short) 6 ,  "Hessen") ,  new ZPCityDef((short) 7 ,  "Mecklenburg-Vorpommern") ,  new ZPCityDef((short) 8 ,  "Niedersachsen") ,  new ZPCityDef((short) 9 ,  "Nordrhein-Westfalen") ,  new ZPCityDef((short) 10 ,  "Rheinland-Pfalz") ,  new ZPCityDef((short) 11 ,  "Saarland") ,  new ZPCityDef((short) 12 ,  "Sachsen") ,  new ZPCityDef((short) 13 ,  "Sachsen-Anhalt") ,  new ZPCityDef((short) 14 ,  "Schleswig-Holstein") ,  new ZPCityDef((short) 15 ,  "Thuringen"))));
        _countries.put((short) 78 ,  new ZPCountryDef((short) 78 ,  "Ghana" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ghana"))));
        _countries.put((short) 79 ,  new ZPCountryDef((short) 79 ,  "Gibraltar" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Gibraltar"))));
        _countries.put((short) 80 ,  new ZPCountryDef((short) 80 ,  "Greece" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aegean Islands") ,  new ZPCityDef((short) 1 ,  "Attiki") ,  new ZPCityDef((short) 2 ,  "Central Greece & Evvoia") ,  new ZPCityDef((short) 3 ,  "Crete") ,  new ZPCityDef((short) 4 ,  "Epirus") ,  new ZPCityDef((short) 5 ,  "Ionia Islands") ,  new ZPCityDef((short) 6 ,  "Macedonia") ,  new ZPCityDef((short) 7 ,  "Peloponnesus") ,  new ZPCityDef((short) 8 ,  "Thessalia") ,  new ZPCityDef((short) 9 ,  "Thrace"))));
        _countries.put((short) 81 ,  new ZPCountryDef((short) 81 ,  "Greenland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Greenland"))));
        _countries.put((short) 82 ,  new ZPCountryDef((short) 82 ,  "Grenada" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Grenada"))));
        _countries.put((short) 83 ,  new ZPCountryDef((short) 83 ,  "Guadeloupe" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Guadeloupe"))));
        _countries.put((short) 84 ,  new ZPCountryDef((short) 84 ,  "Guatemala" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alta Verapaz") ,  new ZPCityDef((short) 1 ,  "Baja Verapaz") ,  new ZPCityDef((short) 2 ,  "Chimaltenango") ,  new ZPCityDef((short) 3 ,  "Chiquimula") ,  new ZPCityDef((short) 4 ,  "El Progreso") ,  new ZPCityDef((short) 5 ,  "Escuintla") ,  new ZPCityDef((short) 6 ,  "Guatemala") ,  new ZPCityDef((short) 7 ,  "Huehuetenango") ,  new ZPCityDef((short) 8 ,  "Izabal") ,  new ZPCityDef((short) 9 ,  "Jalapa") ,  new ZPCityDef((short) 10 ,  "Jutiapa") ,  new ZPCityDef((short) 11 ,  "Peten") ,  new ZPCityDef((short) 12 ,  "Quetzaltenango") ,  new ZPCityDef((short) 13 ,  "Quiche") ,  new ZPCityDef((short) 14 ,  "Retalhuleu") ,  new ZPCityDef((short) 15 ,  "Sacatepequez") ,  new ZPCityDef((short) 16 ,  "San Marcos") ,  new ZPCityDef((short) 17 ,  "Santa Rosa") ,  new ZPCityDef((short) 18 ,  "Solola") ,  new ZPCityDef((short) 19 ,  "Suchitepequez") ,  new ZPCityDef((short) 20 ,  "Totonicapan") ,  new ZPCityDef((short) 21 ,  "Zacapa"))));
        _countries.put((short) 85 ,  new ZPCountryDef((short) 85 ,  "Guernsey" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Guernsey"))));
        _countries.put((short) 86 ,  new ZPCountryDef((short) 86 ,  "Guinea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Guinea"))));
        _countries.put((short) 87 ,  new ZPCountryDef((short) 87 ,  "Guinea-Bissau" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Guinea-Bissau"))));
        _countries.put((short) 88 ,  new ZPCountryDef((short) 88 ,  "Guyana" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Guyana"))));
        _countries.put((short) 89 ,  new ZPCountryDef((short) 89 ,  "Haiti" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Haiti"))));
        _countries.put((short) 90 ,  new ZPCountryDef((short) 90 ,  "Honduras" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Atlantida") ,  new ZPCityDef((short) 1 ,  "Choluteca") ,  new ZPCityDef((short) 2 ,  "Colon") ,  new ZPCityDef((short) 3 ,  "Comayagua") ,  new ZPCityDef((short) 4 ,  "Copan") ,  new ZPCityDef((short) 5 ,  "El Paraiso") ,  new ZPCityDef((short) 6 ,  "Francisco Morazan") ,  new ZPCityDef((short) 7 ,  "Gracias a Dios") ,  new ZPCityDef((short) 8 ,  "Intibuca") ,  new ZPCityDef((short) 9 ,  "Islas de la Bahia") ,  new ZPCityDef((short) 10 ,  "La Paz") ,  new ZPCityDef((short) 11 ,  "Lempira") ,  new ZPCityDef((short) 12 ,  "Ocotepeque") ,  new ZPCityDef((short) 13 ,  "Olancho") ,  new ZPCityDef((short) 14 ,  "Santa Barbara") ,  new ZPCityDef((short) 15 ,  "Valle") ,  new ZPCityDef((short) 16 ,  "Yoro"))));
        // Twenty-five entries with ids 0 to 24. The tuple scheme writes this country as an i16 id,
        // the name string, the i32 count 25, and then the 25 city structs, with no field headers
        // in between.
        _countries.put((short) 91 ,  new ZPCountryDef((short) 91 ,  "Hungary" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bacs-Kiskun Megye") ,  new ZPCityDef((short) 1 ,  "Baranya Megye") ,  new ZPCityDef((short) 2 ,  "Bekes Megye") ,  new ZPCityDef((short) 3 ,  "Borsod-Abauj-Zemplen Megye") ,  new ZPCityDef((short) 4 ,  "Budapest Fovaros") ,  new ZPCityDef((short) 5 ,  "Csongrad Megye") ,  new ZPCityDef((short) 6 ,  "Debrecen Megyei Varos") ,  new ZPCityDef((short) 7 ,  "Fejer Megye") ,  new ZPCityDef((short) 8 ,  "Gyor Megyei Varos") ,  new ZPCityDef((short) 9 ,  "Gyor-Moson-Sopron Megye") ,  new ZPCityDef((short) 10 ,  "Hajdu-Bihar Megye") ,  new ZPCityDef((short) 11 ,  "Heves Megye") ,  new ZPCityDef((short) 12 ,  "Jasz-Nagykun-Szolnok Megye") ,  new ZPCityDef((short) 13 ,  "Komarom-Esztergom Megye") ,  new ZPCityDef((short) 14 ,  "Miskolc Megyei Varos") ,  new ZPCityDef((short) 15 ,  "Nograd Megye") ,  new ZPCityDef((short) 16 ,  "Pecs Megyei Varos") ,  new ZPCityDef((short) 17 ,  "Pest Megye") ,  new ZPCityDef((short) 18 ,  "Somogy Megye") ,  new ZPCityDef((short) 19 ,  "Szabolcs-Szatmar-Bereg Megye") ,  new ZPCityDef((short) 20 ,  "Szeged Megyei Varos") ,  new ZPCityDef((short) 21 ,  "Tolna Megye") ,  new ZPCityDef((short) 22 ,  "Vas Megye") ,  new ZPCityDef((short) 23 ,  "Veszprem Megye") ,  new ZPCityDef((short) 24 ,  "Zala Megye"))));
        _countries.put((short) 92 ,  new ZPCountryDef((short) 92 ,  "Iceland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Arnessysla") ,  new ZPCityDef((short) 1 ,  "Austur-Bardhastrandarsysla") ,  new ZPCityDef((short) 2 ,  "Austur-Hunavatnssysla") ,  new ZPCityDef((short) 3 ,  "Austur-Skaftafellssysla") ,  new ZPCityDef((short) 4 ,  "Borgarfjardharsysla") ,  new ZPCityDef((short) 5 ,  "Dalasysla") ,  new ZPCityDef((short) 6 ,  "Eyjafjardharsysla") ,  new ZPCityDef((short) 7 ,  "Gullbringusysla") ,  new ZPCityDef((short) 8 ,  "Kjosarsysla") ,  new ZPCityDef((short) 9 ,  "Myrasysla") ,  new ZPCityDef((short) 10 ,  "Nordhur-Isafjardharsysla") ,  new ZPCityDef((short) 11 ,  "Nordhur-Mulasysla") ,  new ZPCityDef((short) 12 ,  "Nordhur-Thingeyjarsysla") ,  new ZPCityDef((short) 13 ,  "Rangarvallasysla") ,  new ZPCityDef((short) 14 ,  "Skagafjardharsysla") ,  new ZPCityDef((short) 15 ,  "Snaefellsnessysla- og Hnappadalssysla") ,  new ZPCityDef((short) 16 ,  "Strandasysla") ,  new ZPCityDef((short) 17 ,  "Sudhur-Mulasysla") ,  new ZPCityDef((short) 18 ,  "Sudhur-Thingeijjar") ,  new ZPCityDef((short) 19 ,  "Vestur-Bardhastrandarsysla") ,  new ZPCityDef((short) 20 ,  "Vestur-Hunavatnssysla") ,  new ZPCityDef((short) 21 ,  "Vestur-Isafjardharsysla") ,  new ZPCityDef((short) 22 ,  "Vestur-Skaftafellssysla"))));
        // Thirty-three entries with ids 0 to 32. A maintainer adding a region appends it as id 33
        // so that existing stored city ids keep their meaning.
        _countries.put((short) 93 ,  new ZPCountryDef((short) 93 ,  "India" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Andaman & Nicobar Islands") ,  new ZPCityDef((short) 1 ,  "Andhra Pradesh") ,  new ZPCityDef((short) 2 ,  "Arunachal Pradesh") ,  new ZPCityDef((short) 3 ,  "Assam") ,  new ZPCityDef((short) 4 ,  "Bihar") ,  new ZPCityDef((short) 5 ,  "Chandigarh") ,  new ZPCityDef((short) 6 ,  "Dadra & Nagar Haveli") ,  new ZPCityDef((short) 7 ,  "Delhi") ,  new ZPCityDef((short) 8 ,  "Goa") ,  new ZPCityDef((short) 9 ,  "Gujarat") ,  new ZPCityDef((short) 10 ,  "Haryana") ,  new ZPCityDef((short) 11 ,  "Himachal Pradesh") ,  new ZPCityDef((short) 12 ,  "Jammu & Kashmir") ,  new ZPCityDef((short) 13 ,  "Jharkhand") ,  new ZPCityDef((short) 14 ,  "Karnataka") ,  new ZPCityDef((short) 15 ,  "Kerala") ,  new ZPCityDef((short) 16 ,  "Lakshadweep") ,  new ZPCityDef((short) 17 ,  "Madhya Pradesh") ,  new ZPCityDef((short) 18 ,  "Maharashtra") ,  new ZPCityDef((short) 19 ,  "Manipur") ,  new ZPCityDef((short) 20 ,  "Meghalaya") ,  new ZPCityDef((short) 21 ,  "Mizoram") ,  new ZPCityDef((short) 22 ,  "Nagaland") ,  new ZPCityDef((short) 23 ,  "Orissa") ,  new ZPCityDef((short) 24 ,  "Pondicherry") ,  new ZPCityDef((short) 25 ,  "Punjab") ,  new ZPCityDef((short) 26 ,  "Rajasthan") ,  new ZPCityDef((short) 27 ,  "Sikkim") ,  new ZPCityDef((short) 28 ,  "Tamil Nadu") ,  new ZPCityDef((short) 29 ,  "Tripura") ,  new ZPCityDef((short) 30 ,  "Uttar Pradesh") ,  new ZPCityDef((short) 31 ,  "Uttaranchal") ,  new ZPCityDef((short) 32 ,  "West Bengal"))));
        _countries.put((short) 94 ,  new ZPCountryDef((short) 94 ,  "Indonesia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aceh") ,  new ZPCityDef((short) 1 ,  "Bali") ,  new ZPCityDef((short) 2 ,  "Bengkulu") ,  new ZPCityDef((short) 3 ,  "Jambi") ,  new ZPCityDef((short) 4 ,  "Jawa Barat") ,  new ZPCityDef((short) 5 ,  "Jawa Tengah") ,  new ZPCityDef((short) 6 ,  "Jawa Timur") ,  new ZPCityDef((short) 7 ,  "Kalimantan Barat") ,  new ZPCityDef((short) 8 ,  "Kalimantan Selatan") ,  new ZPCityDef((short) 9 ,  "Kalimantan Tengah") ,  new ZPCityDef((short) 10 ,  "Kalimantan Timur") ,  new ZPCityDef((short) 11 ,  "Lampung") ,  new ZPCityDef((short) 12 ,  "Maluku") ,  new ZPCityDef((short) 13 ,  "Nusa Tenggara Barat") ,  new ZPCityDef((short) 14 ,  "Nusa Tenggara Timur") ,  new ZPCityDef((short) 15 ,  "Papua") ,  new ZPCityDef((short) 16 ,  "Riau") ,  new ZPCityDef((short) 17 ,  "Sulawesi Selatan") ,  new ZPCityDef((short) 18 ,  "Sulawesi Tengah") ,  new ZPCityDef((short) 19 ,  "Sulawesi Tenggara") ,  new ZPCityDef((short) 20 ,  "Sulawesi Utara") ,  new ZPCityDef((short) 21 ,  "Sumatera Barat") ,  new ZPCityDef((short) 22 ,  "Sumatera Utara") ,  new ZPCityDef((short) 23 ,  "Yogyakarta"))));
        _countries.put((short) 95 ,  new ZPCountryDef((short) 95 ,  "Iran" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "a Baluchestan") ,  new ZPCityDef((short) 1 ,  "ahall va Bakhtiari") ,  new ZPCityDef((short) 2 ,  "an-e Gharbi") ,  new ZPCityDef((short) 3 ,  "an-e Sharqi") ,  new ZPCityDef((short) 4 ,  "eh va Buyer Ahmad") ,  new ZPCityDef((short) 5 ,  "n") ,  new ZPCityDef((short) 6 ,  "n") ,  new ZPCityDef((short) 7 ,  "n"))));
        _countries.put((short) 96 ,  new ZPCountryDef((short) 96 ,  "Iraq" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Anbar") ,  new ZPCityDef((short) 1 ,  "Arbil") ,  new ZPCityDef((short) 2 ,  "Babil") ,  new ZPCityDef((short) 3 ,  "Baghdad") ,  new ZPCityDef((short) 4 ,  "Basrah") ,  new ZPCityDef((short) 5 ,  "Dahuk") ,  new ZPCityDef((short) 6 ,  "Dhi Qar") ,  new ZPCityDef((short) 7 ,  "Diyala") ,  new ZPCityDef((short) 8 ,  "Karbala'") ,  new ZPCityDef((short) 9 ,  "Maysan") ,  new ZPCityDef((short) 10 ,  "Muthanna") ,  new ZPCityDef((short) 11 ,  "Najaf") ,  new ZPCityDef((short) 12 ,  "Ninawa") ,  new ZPCityDef((short) 13 ,  "Qadisiyah") ,  new ZPCityDef((short) 14 ,  "Salah ad Din") ,  new ZPCityDef((short) 15 ,  "Sulaymaniyah") ,  new ZPCityDef((short) 16 ,  "Ta'mim") ,  new ZPCityDef((short) 17 ,  "Wasit"))));
        _countries.put((short) 97 ,  new ZPCountryDef((short) 97 ,  "Ireland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Carlow") ,  new ZPCityDef((short) 1 ,  "Cavan") ,  new ZPCityDef((short) 2 ,  "Clare") ,  new ZPCityDef((short) 3 ,  "Cork") ,  new ZPCityDef((short) 4 ,  "Donegal") ,  new ZPCityDef((short) 5 ,  "Dublin") ,  new ZPCityDef((short) 6 ,  "Galway") ,  new ZPCityDef((short) 7 ,  "Kerry") ,  new ZPCityDef((short) 8 ,  "Kildare") ,  new ZPCityDef((short) 9 ,  "Kilkenny") ,  new ZPCityDef((short) 10 ,  "Laois") ,  new ZPCityDef((short) 11 ,  "Leitrim") ,  new ZPCityDef((short) 12 ,  "Limerick") ,  new ZPCityDef((short) 13 ,  "Longford") ,  new ZPCityDef((short) 14 ,  "Louth") ,  new ZPCityDef((short) 15 ,  "Mayo") ,  new ZPCityDef((short) 16 ,  "Meath") ,  new ZPCityDef((short) 17 ,  "Monaghan") ,  new ZPCityDef((short) 18 ,  "Offaly") ,  new ZPCityDef((short) 19 ,  "Roscommon") ,  new ZPCityDef((short) 20 ,  "Sligo") ,  new ZPCityDef((short) 21 ,  "Tipperary") ,  new ZPCityDef((short) 22 ,  "Waterford") ,  new ZPCityDef((short) 23 ,  "Westmeath") ,  new ZPCityDef((short) 24 ,  "Wexford") ,  new ZPCityDef((short) 25 ,  "Wicklow"))));
        _countries.put((short) 98 ,  new ZPCountryDef((short) 98 ,  "Isle of Man" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Isle of Man"))));
        _countries.put((short) 99 ,  new ZPCountryDef((short) 99 ,  "Israel" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Central District") ,  new ZPCityDef((short) 1 ,  "Haifa District") ,  new ZPCityDef((short) 2 ,  "Jerusalem District") ,  new ZPCityDef((short) 3 ,  "Northern District") ,  new ZPCityDef((short) 4 ,  "Southern District") ,  new ZPCityDef((short) 5 ,  "Tel Aviv District"))));
        // Twenty entries with ids 0 to 19. Two country structs with identical fields but
        // differently ordered city lists would be unequal, because List.equals compares elements
        // position by position.
        _countries.put((short) 100 ,  new ZPCountryDef((short) 100 ,  "Italy" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Abruzzi") ,  new ZPCityDef((short) 1 ,  "Basilicata") ,  new ZPCityDef((short) 2 ,  "Calabria") ,  new ZPCityDef((short) 3 ,  "Campania") ,  new ZPCityDef((short) 4 ,  "Emilia-Romagna") ,  new ZPCityDef((short) 5 ,  "Friuli-Venezia Giulia") ,  new ZPCityDef((short) 6 ,  "Lazio") ,  new ZPCityDef((short) 7 ,  "Liguria") ,  new ZPCityDef((short) 8 ,  "Lombardia") ,  new ZPCityDef((short) 9 ,  "Marche") ,  new ZPCityDef((short) 10 ,  "Molise") ,  new ZPCityDef((short) 11 ,  "Piemonte") ,  new ZPCityDef((short) 12 ,  "Puglia") ,  new ZPCityDef((short) 13 ,  "Sardegna") ,  new ZPCityDef((short) 14 ,  "Sicilia") ,  new ZPCityDef((short) 15 ,  "Toscana") ,  new ZPCityDef((short) 16 ,  "Trentino-Alto Adige") ,  new ZPCityDef((short) 17 ,  "Umbria") ,  new ZPCityDef((short) 18 ,  "Valle d'Aosta") ,  new ZPCityDef((short) 19 ,  "Veneto"))));
        _countries.put((short) 101 ,  new ZPCountryDef((short) 101 ,  "Jamaica" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Clarendon") ,  new ZPCityDef((short) 1 ,  "Hanover") ,  new ZPCityDef((short) 2 ,  "Kingston") ,  new ZPCityDef((short) 3 ,  "Manchester") ,  new ZPCityDef((short) 4 ,  "Portland") ,  new ZPCityDef((short) 5 ,  "Saint Andrews") ,  new ZPCityDef((short) 6 ,  "Saint Ann") ,  new ZPCityDef((short) 7 ,  "Saint Catherine") ,  new ZPCityDef((short) 8 ,  "Saint Elizabeth") ,  new ZPCityDef((short) 9 ,  "Saint James") ,  new ZPCityDef((short) 10 ,  "Saint Mary") ,  new ZPCityDef((short) 11 ,  "Saint Thomas") ,  new ZPCityDef((short) 12 ,  "Trelawny") ,  new ZPCityDef((short) 13 ,  "Westmoreland"))));
        // Forty-seven entries with ids 0 to 46. This is the longest list between the Russia and
        // Philippines entries further below.
        _countries.put((short) 102 ,  new ZPCountryDef((short) 102 ,  "Japan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aichi") ,  new ZPCityDef((short) 1 ,  "Akita") ,  new ZPCityDef((short) 2 ,  "Aomori") ,  new ZPCityDef((short) 3 ,  "Chiba") ,  new ZPCityDef((short) 4 ,  "Ehime") ,  new ZPCityDef((short) 5 ,  "Fukui") ,  new ZPCityDef((short) 6 ,  "Fukuoka") ,  new ZPCityDef((short) 7 ,  "Fukushima") ,  new ZPCityDef((short) 8 ,  "Gifu") ,  new ZPCityDef((short) 9 ,  "Gumma") ,  new ZPCityDef((short) 10 ,  "Hiroshima") ,  new ZPCityDef((short) 11 ,  "Hokkaido") ,  new ZPCityDef((short) 12 ,  "Hyogo") ,  new ZPCityDef((short) 13 ,  "Ibaraki") ,  new ZPCityDef((short) 14 ,  "Ishikawa") ,  new ZPCityDef((short) 15 ,  "Iwate") ,  new ZPCityDef((short) 16 ,  "Kagawa") ,  new ZPCityDef((short) 17 ,  "Kagoshima") ,  new ZPCityDef((short) 18 ,  "Kanagawa") ,  new ZPCityDef((short) 19 ,  "Kochi") ,  new ZPCityDef((short) 20 ,  "Kumamoto") ,  new ZPCityDef((short) 21 ,  "Kyoto") ,  new ZPCityDef((short) 22 ,  "Mie") ,  new ZPCityDef((short) 23 ,  "Miyagi") ,  new ZPCityDef((short) 24 ,  "Miyazaki") ,  new ZPCityDef((short) 25 ,  "Nagano") ,  new ZPCityDef((short) 26 ,  "Nagasaki") ,  new ZPCityDef((short) 27 ,  "Nara") ,  new ZPCityDef((short) 28 ,  "Niigata") ,  new ZPCityDef((short) 29 ,  "Oita") ,  new ZPCityDef((short) 30 ,  "Okayama") ,  new ZPCityDef((short) 31 ,  "Okinawa") ,  new ZPCityDef((short) 32 ,  "Osaka") ,  new ZPCityDef((short) 33 ,  "Saga") ,  new ZPCityDef((short) 34 ,  "Saitama") ,  new ZPCityDef((short) 35 ,  "Shiga") ,  new ZPCityDef((short) 36 ,  "Shimane") ,  new ZPCityDef((short) 37 ,  "Shizuoka") ,  new ZPCityDef((short) 38 ,  "Tochigi") ,  new ZPCityDef((short) 39 ,  "Tokushima") ,  new ZPCityDef((short) 40 ,  "Tokyo") ,  new ZPCityDef((short) 41 ,  "Tottori") ,  new ZPCityDef((short) 42 ,  "Toyama") ,  new ZPCityDef((short) 43 ,  "Wakayama") ,  new ZPCityDef((short) 44 ,  "Yamagata") ,  new ZPCityDef((short) 45 ,  "Yamaguchi") ,  new ZPCityDef((short) 46 ,  "Yamanashi"))));
        _countries.put((short) 103 ,  new ZPCountryDef((short) 103 ,  "Jersey" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Jersey"))));
        _countries.put((short) 104 ,  new ZPCountryDef((short) 104 ,  "Jordan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Jordan"))));
        _countries.put((short) 105 ,  new ZPCountryDef((short) 105 ,  "Kazakhstan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Kazakhstan"))));
        // Eight entries with ids 0 to 7. Central at id 0 here is also a name in the Paraguay,
        // Thailand and Zambia lists, again unique only together with the country id.
        _countries.put((short) 106 ,  new ZPCountryDef((short) 106 ,  "Kenya" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Central") ,  new ZPCityDef((short) 1 ,  "Coast") ,  new ZPCityDef((short) 2 ,  "Eastern") ,  new ZPCityDef((short) 3 ,  "Nairobi") ,  new ZPCityDef((short) 4 ,  "North Eastern") ,  new ZPCityDef((short) 5 ,  "Nyanza") ,  new ZPCityDef((short) 6 ,  "Rift Valley") ,  new ZPCityDef((short) 7 ,  "Western"))));
        _countries.put((short) 107 ,  new ZPCountryDef((short) 107 ,  "Kiribati" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Kiribati"))));
        _countries.put((short) 108 ,  new ZPCountryDef((short) 108 ,  "Kuwait" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Al-Ahmadi") ,  new ZPCityDef((short) 1 ,  "Al-Farwaniyah") ,  new ZPCityDef((short) 2 ,  "Al-Kuwayt") ,  new ZPCityDef((short) 3 ,  "Bubiyan & Warbah") ,  new ZPCityDef((short) 4 ,  "Hawalli"))));
        _countries.put((short) 109 ,  new ZPCountryDef((short) 109 ,  "Kyrgyzstan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Kyrgyzstan"))));
        _countries.put((short) 110 ,  new ZPCountryDef((short) 110 ,  "Laos" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Laos"))));
        _countries.put((short) 111 ,  new ZPCountryDef((short) 111 ,  "Latvia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Latvia"))));
        _countries.put((short) 112 ,  new ZPCountryDef((short) 112 ,  "Lebanon" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Lebanon"))));
        _countries.put((short) 113 ,  new ZPCountryDef((short) 113 ,  "Lesotho" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Lesotho"))));
        _countries.put((short) 114 ,  new ZPCountryDef((short) 114 ,  "Liberia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Liberia"))));
        _countries.put((short) 115 ,  new ZPCountryDef((short) 115 ,  "Libya" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Libya"))));
        _countries.put((short) 116 ,  new ZPCountryDef((short) 116 ,  "Liechtenstein" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Liechtenstein"))));
        _countries.put((short) 117 ,  new ZPCountryDef((short) 117 ,  "Lithuania" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Lithuania"))));
        _countries.put((short) 118 ,  new ZPCountryDef((short) 118 ,  "Luxembourg" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Luxembourg"))));
        _countries.put((short) 119 ,  new ZPCountryDef((short) 119 ,  "Macau" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Macau"))));
        _countries.put((short) 120 ,  new ZPCountryDef((short) 120 ,  "Macedonia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Macedonia"))));
        _countries.put((short) 121 ,  new ZPCountryDef((short) 121 ,  "Madagascar" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Antananarivo") ,  new ZPCityDef((short) 1 ,  "Antsiranana") ,  new ZPCityDef((short) 2 ,  "Fianarantsoa") ,  new ZPCityDef((short) 3 ,  "Mahajanga") ,  new ZPCityDef((short) 4 ,  "Toamasina") ,  new ZPCityDef((short) 5 ,  "Toliary"))));
        _countries.put((short) 122 ,  new ZPCountryDef((short) 122 ,  "Malawi" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Malawi"))));
        // Fourteen entries with ids 0 to 13. getCitiesIterator on this struct returns the list's
        // own iterator, which supports no remove because the list is fixed-size.
        _countries.put((short) 123 ,  new ZPCountryDef((short) 123 ,  "Malaysia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Johor") ,  new ZPCityDef((short) 1 ,  "Kedah") ,  new ZPCityDef((short) 2 ,  "Kelantan") ,  new ZPCityDef((short) 3 ,  "Melaka") ,  new ZPCityDef((short) 4 ,  "Pahang") ,  new ZPCityDef((short) 5 ,  "Perak") ,  new ZPCityDef((short) 6 ,  "Perlis") ,  new ZPCityDef((short) 7 ,  "Pulau Pinang") ,  new ZPCityDef((short) 8 ,  "Sabah") ,  new ZPCityDef((short) 9 ,  "Sarawak") ,  new ZPCityDef((short) 10 ,  "Selangor") ,  new ZPCityDef((short) 11 ,  "Sembilan") ,  new ZPCityDef((short) 12 ,  "Terengganu") ,  new ZPCityDef((short) 13 ,  "Wilayah Persekutuan"))));
        _countries.put((short) 124 ,  new ZPCountryDef((short) 124 ,  "Maldives" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Maldives"))));
        _countries.put((short) 125 ,  new ZPCountryDef((short) 125 ,  "Mali" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mali"))));
        _countries.put((short) 126 ,  new ZPCountryDef((short) 126 ,  "Malta" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Malta"))));
        _countries.put((short) 127 ,  new ZPCountryDef((short) 127 ,  "Marshall Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Marshall Islands"))));
        // This is the first key above 127. Autoboxing uses Short.valueOf, which only promises
        // shared objects from -128 to 127, so the key object stored here and the one built for a
        // later get may be distinct objects. HashMap compares keys with equals, so the lookup
        // still succeeds; code that compared boxed keys with == would not.
        _countries.put((short) 128 ,  new ZPCountryDef((short) 128 ,  "Martinique" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Martinique"))));
        _countries.put((short) 129 ,  new ZPCountryDef((short) 129 ,  "Mauritania" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mauritania"))));
        _countries.put((short) 130 ,  new ZPCountryDef((short) 130 ,  "Mauritius" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mauritius"))));
        _countries.put((short) 131 ,  new ZPCountryDef((short) 131 ,  "Mayotte" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mayotte"))));
        // Thirty-two entries with ids 0 to 31. The name at id 14 equals the country name, the same
        // overlap between country and region names seen elsewhere in the table.
        _countries.put((short) 132 ,  new ZPCountryDef((short) 132 ,  "Mexico" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aguascalientes") ,  new ZPCityDef((short) 1 ,  "Baja California") ,  new ZPCityDef((short) 2 ,  "Baja California Sur") ,  new ZPCityDef((short) 3 ,  "Campeche") ,  new ZPCityDef((short) 4 ,  "Chiapas") ,  new ZPCityDef((short) 5 ,  "Chihuahua") ,  new ZPCityDef((short) 6 ,  "Coahuila") ,  new ZPCityDef((short) 7 ,  "Colima") ,  new ZPCityDef((short) 8 ,  "Distrito Federal") ,  new ZPCityDef((short) 9 ,  "Durango") ,  new ZPCityDef((short) 10 ,  "Guanajuato") ,  new ZPCityDef((short) 11 ,  "Guerrero") ,  new ZPCityDef((short) 12 ,  "Hidalgo") ,  new ZPCityDef((short) 13 ,  "Jalisco") ,  new ZPCityDef((short) 14 ,  "Mexico") ,  new ZPCityDef((short) 15 ,  "Michoacan de Ocampo") ,  new ZPCityDef((short) 16 ,  "Morelos") ,  new ZPCityDef((short) 17 ,  "Nayarit") ,  new ZPCityDef((short) 18 ,  "Nuevo Leon") ,  new ZPCityDef((short) 19 ,  "Oaxaca") ,  new ZPCityDef((short) 20 ,  "Puebla") ,  new ZPCityDef((short) 21 ,  "Queretaro de Arteaga") ,  new ZPCityDef((short) 22 ,  "Quintana Roo") ,  new ZPCityDef((short) 23 ,  "San Luis Potosi") ,  new ZPCityDef((short) 24 ,  "Sinaloa") ,  new ZPCityDef((short) 25 ,  "Sonora") ,  new ZPCityDef((short) 26 ,  "Tabasco") ,  new ZPCityDef((short) 27 ,  "Tamaulipas") ,  new ZPCityDef((short) 28 ,  "Tlaxcala") ,  new ZPCityDef((short) 29 ,  "Veracruz-Llave") ,  new ZPCityDef((short) 30 ,  "Yucatan") ,  new ZPCityDef((short) 31 ,  "Zacatecas"))));
        _countries.put((short) 133 ,  new ZPCountryDef((short) 133 ,  "Micronesia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Micronesia"))));
        _countries.put((short) 134 ,  new ZPCountryDef((short) 134 ,  "Moldova" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Moldova"))));
        _countries.put((short) 135 ,  new ZPCountryDef((short) 135 ,  "Monaco" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Monaco"))));
        _countries.put((short) 136 ,  new ZPCountryDef((short) 136 ,  "Mongolia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mongolia"))));
        _countries.put((short) 137 ,  new ZPCountryDef((short) 137 ,  "Montserrat" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Montserrat"))));
        _countries.put((short) 138 ,  new ZPCountryDef((short) 138 ,  "Morocco" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Chaouia-Ouardigha") ,  new ZPCityDef((short) 1 ,  "Doukkala-Abda") ,  new ZPCityDef((short) 2 ,  "Fes-Boulemane") ,  new ZPCityDef((short) 3 ,  "Gharb-Chrarda-Beni Hsen") ,  new ZPCityDef((short) 4 ,  "Grand Casablanca") ,  new ZPCityDef((short) 5 ,  "Marrakech-Tensift-El Haouz") ,  new ZPCityDef((short) 6 ,  "Meknes-Tafilalt") ,  new ZPCityDef((short) 7 ,  "Rabat-Sale-Zemmour-Zaer") ,  new ZPCityDef((short) 8 ,  "Sous-Massa-Draa") ,  new ZPCityDef((short) 9 ,  "Tanger-Tetouan") ,  new ZPCityDef((short) 10 ,  "Taza-Al Hoceima-Taounate"))));
        _countries.put((short) 139 ,  new ZPCountryDef((short) 139 ,  "Mozambique" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Mozambique"))));
        _countries.put((short) 140 ,  new ZPCountryDef((short) 140 ,  "Myanmar" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ayeyarwady") ,  new ZPCityDef((short) 1 ,  "Bago") ,  new ZPCityDef((short) 2 ,  "Chin") ,  new ZPCityDef((short) 3 ,  "Kachin") ,  new ZPCityDef((short) 4 ,  "Kayah") ,  new ZPCityDef((short) 5 ,  "Kayin") ,  new ZPCityDef((short) 6 ,  "Magway") ,  new ZPCityDef((short) 7 ,  "Mandalay") ,  new ZPCityDef((short) 8 ,  "Mon") ,  new ZPCityDef((short) 9 ,  "Rakhine") ,  new ZPCityDef((short) 10 ,  "Sagaing") ,  new ZPCityDef((short) 11 ,  "Shan") ,  new ZPCityDef((short) 12 ,  "Tanintharyi"))));
        _countries.put((short) 141 ,  new ZPCountryDef((short) 141 ,  "Namibia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Namibia"))));
        _countries.put((short) 142 ,  new ZPCountryDef((short) 142 ,  "Nauru" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Nauru"))));
        _countries.put((short) 143 ,  new ZPCountryDef((short) 143 ,  "Nepal" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Nepal"))));
        // Twelve entries with ids 0 to 11. Limburg sits at id 5 here and at id 3 in the Belgium
        // list, so the same text has a different id in each country.
        _countries.put((short) 144 ,  new ZPCountryDef((short) 144 ,  "Netherlands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Drenthe") ,  new ZPCityDef((short) 1 ,  "Flevoland") ,  new ZPCityDef((short) 2 ,  "Friesland") ,  new ZPCityDef((short) 3 ,  "Gelderland") ,  new ZPCityDef((short) 4 ,  "Groningen") ,  new ZPCityDef((short) 5 ,  "Limburg") ,  new ZPCityDef((short) 6 ,  "Noord-Brabant") ,  new ZPCityDef((short) 7 ,  "Noord-Holland") ,  new ZPCityDef((short) 8 ,  "Overijssel") ,  new ZPCityDef((short) 9 ,  "Utrecht") ,  new ZPCityDef((short) 10 ,  "Zeeland") ,  new ZPCityDef((short) 11 ,  "Zuid-Holland"))));
        _countries.put((short) 145 ,  new ZPCountryDef((short) 145 ,  "Netherlands Antilles" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Netherlands Antilles"))));
        _countries.put((short) 146 ,  new ZPCountryDef((short) 146 ,  "New Caledonia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "New Caledonia"))));
        _countries.put((short) 147 ,  new ZPCountryDef((short) 147 ,  "New Zealand" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Chatham Islands") ,  new ZPCityDef((short) 1 ,  "North Island") ,  new ZPCityDef((short) 2 ,  "South Island") ,  new ZPCityDef((short) 3 ,  "Stewart Island"))));
        _countries.put((short) 148 ,  new ZPCountryDef((short) 148 ,  "Nicaragua" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Atlantico Norte") ,  new ZPCityDef((short) 1 ,  "Atlantico Sur") ,  new ZPCityDef((short) 2 ,  "Boaco") ,  new ZPCityDef((short) 3 ,  "Carazo") ,  new ZPCityDef((short) 4 ,  "Chinandega") ,  new ZPCityDef((short) 5 ,  "Chontales") ,  new ZPCityDef((short) 6 ,  "Esteli") ,  new ZPCityDef((short) 7 ,  "Granada") ,  new ZPCityDef((short) 8 ,  "Jinotega") ,  new ZPCityDef((short) 9 ,  "Leon") ,  new ZPCityDef((short) 10 ,  "Madriz") ,  new ZPCityDef((short) 11 ,  "Managua") ,  new ZPCityDef((short) 12 ,  "Masaya") ,  new ZPCityDef((short) 13 ,  "Matagalpa") ,  new ZPCityDef((short) 14 ,  "Nueva Segovia") ,  new ZPCityDef((short) 15 ,  "Rio San Juan") ,  new ZPCityDef((short) 16 ,  "Rivas"))));
        _countries.put((short) 149 ,  new ZPCountryDef((short) 149 ,  "Niger" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Agadez") ,  new ZPCityDef((short) 1 ,  "Diffa") ,  new ZPCityDef((short) 2 ,  "Dosso") ,  new ZPCityDef((short) 3 ,  "Maradi") ,  new ZPCityDef((short) 4 ,  "Niamey") ,  new ZPCityDef((short) 5 ,  "Tahoua") ,  new ZPCityDef((short) 6 ,  "Tillaberi") ,  new ZPCityDef((short) 7 ,  "Zinder"))));
        _countries.put((short) 150 ,  new ZPCountryDef((short) 150 ,  "Nigeria" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Abuja") ,  new ZPCityDef((short) 1 ,  "Adamawa") ,  new ZPCityDef((short) 2 ,  "Bauchi") ,  new ZPCityDef((short) 3 ,  "Benue") ,  new ZPCityDef((short) 4 ,  "Borno") ,  new ZPCityDef((short) 5 ,  "Delta") ,  new ZPCityDef((short) 6 ,  "Gombe") ,  new ZPCityDef((short) 7 ,  "Gongola") ,  new ZPCityDef((short) 8 ,  "Jigawa") ,  new ZPCityDef((short) 9 ,  "Kaduna") ,  new ZPCityDef((short) 10 ,  "Kano") ,  new ZPCityDef((short) 11 ,  "Katsina") ,  new ZPCityDef((short) 12 ,  "Kwara") ,  new ZPCityDef((short) 13 ,  "Lagos") ,  new ZPCityDef((short) 14 ,  "Nassarawa") ,  new ZPCityDef((short) 15 ,  "Niger") ,  new ZPCityDef((short) 16 ,  "Ogun") ,  new ZPCityDef((short) 17 ,  "Oyo") ,  new ZPCityDef((short) 18 ,  "Plateau") ,  new ZPCityDef((short) 19 ,  "Sokoto") ,  new ZPCityDef((short) 20 ,  "Zamfara"))));
        _countries.put((short) 151 ,  new ZPCountryDef((short) 151 ,  "Niue" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Niue"))));
        _countries.put((short) 152 ,  new ZPCountryDef((short) 152 ,  "Norfolk Island" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Norfolk Island"))));
        _countries.put((short) 153 ,  new ZPCountryDef((short) 153 ,  "North Korea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Chagang-do") ,  new ZPCityDef((short) 1 ,  "Hamgyong-bukto") ,  new ZPCityDef((short) 2 ,  "Hamgyong-namdo") ,  new ZPCityDef((short) 3 ,  "Hwanghae-bukto") ,  new ZPCityDef((short) 4 ,  "Hwanghae-namdo") ,  new ZPCityDef((short) 5 ,  "Kaesong-si") ,  new ZPCityDef((short) 6 ,  "Kangwon-do") ,  new ZPCityDef((short) 7 ,  "Najin Sonbong-si") ,  new ZPCityDef((short) 8 ,  "Namp'o-si") ,  new ZPCityDef((short) 9 ,  "P'yongan-bukto") ,  new ZPCityDef((short) 10 ,  "P'yongan-namdo") ,  new ZPCityDef((short) 11 ,  "P'yongyang-si") ,  new ZPCityDef((short) 12 ,  "Yanggang-do"))));
        // Nineteen entries with ids 0 to 18. A compareTo between this struct and another table
        // struct decides on countryId alone, because every table entry has its flag set and a
        // distinct id.
        _countries.put((short) 154 ,  new ZPCountryDef((short) 154 ,  "Norway" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Akershus") ,  new ZPCityDef((short) 1 ,  "Aust-Agder") ,  new ZPCityDef((short) 2 ,  "Buskerud") ,  new ZPCityDef((short) 3 ,  "Finnmark") ,  new ZPCityDef((short) 4 ,  "Hedmark") ,  new ZPCityDef((short) 5 ,  "Hordaland") ,  new ZPCityDef((short) 6 ,  "More og Romsdal") ,  new ZPCityDef((short) 7 ,  "Nord-Trondelag") ,  new ZPCityDef((short) 8 ,  "Nordland") ,  new ZPCityDef((short) 9 ,  "Oppland") ,  new ZPCityDef((short) 10 ,  "Oslo") ,  new ZPCityDef((short) 11 ,  "Ostfold") ,  new ZPCityDef((short) 12 ,  "Rogaland") ,  new ZPCityDef((short) 13 ,  "Sogn og Fjordane") ,  new ZPCityDef((short) 14 ,  "Sor-Trondelag") ,  new ZPCityDef((short) 15 ,  "Telemark") ,  new ZPCityDef((short) 16 ,  "Troms") ,  new ZPCityDef((short) 17 ,  "Vest-Agder") ,  new ZPCityDef((short) 18 ,  "Vestfold"))));
        _countries.put((short) 155 ,  new ZPCountryDef((short) 155 ,  "Oman" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Oman"))));
        _countries.put((short) 156 ,  new ZPCountryDef((short) 156 ,  "Pakistan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Balochistan") ,  new ZPCityDef((short) 1 ,  "Federally Administered Tribal Areas") ,  new ZPCityDef((short) 2 ,  "Islamabad Capital Territory") ,  new ZPCityDef((short) 3 ,  "North-West Frontier Province") ,  new ZPCityDef((short) 4 ,  "Punjab") ,  new ZPCityDef((short) 5 ,  "Sind"))));
        _countries.put((short) 157 ,  new ZPCountryDef((short) 157 ,  "Palau" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Palau"))));
        _countries.put((short) 158 ,  new ZPCountryDef((short) 158 ,  "Panama" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bocas del Toro") ,  new ZPCityDef((short) 1 ,  "Chiriqui") ,  new ZPCityDef((short) 2 ,  "Colon") ,  new ZPCityDef((short) 3 ,  "Darien") ,  new ZPCityDef((short) 4 ,  "Herrera") ,  new ZPCityDef((short) 5 ,  "Kuna Yala") ,  new ZPCityDef((short) 6 ,  "Los Santos") ,  new ZPCityDef((short) 7 ,  "Panama") ,  new ZPCityDef((short) 8 ,  "Veraguas"))));
        _countries.put((short) 159 ,  new ZPCountryDef((short) 159 ,  "Papua New Guinea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Papua New Guinea"))));
        _countries.put((short) 160 ,  new ZPCountryDef((short) 160 ,  "Paraguay" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alto Paraguay") ,  new ZPCityDef((short) 1 ,  "Alto Parana") ,  new ZPCityDef((short) 2 ,  "Amambay") ,  new ZPCityDef((short) 3 ,  "Boqueron") ,  new ZPCityDef((short) 4 ,  "Caaguazu") ,  new ZPCityDef((short) 5 ,  "Caazapa") ,  new ZPCityDef((short) 6 ,  "Canindeyu") ,  new ZPCityDef((short) 7 ,  "Central") ,  new ZPCityDef((short) 8 ,  "Concepcion") ,  new ZPCityDef((short) 9 ,  "Cordillera") ,  new ZPCityDef((short) 10 ,  "Guaira") ,  new ZPCityDef((short) 11 ,  "Itapua") ,  new ZPCityDef((short) 12 ,  "Misiones") ,  new ZPCityDef((short) 13 ,  "Neembucu") ,  new ZPCityDef((short) 14 ,  "Paraguari") ,  new ZPCityDef((short) 15 ,  "Presidente Hayes") ,  new ZPCityDef((short) 16 ,  "San Pedro"))));
        _countries.put((short) 161 ,  new ZPCountryDef((short) 161 ,  "Peru" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Amazonas") ,  new ZPCityDef((short) 1 ,  "Ancash") ,  new ZPCityDef((short) 2 ,  "Apurimac") ,  new ZPCityDef((short) 3 ,  "Arequipa") ,  new ZPCityDef((short) 4 ,  "Ayacucho") ,  new ZPCityDef((short) 5 ,  "Cajamarca") ,  new ZPCityDef((short) 6 ,  "Callao") ,  new ZPCityDef((short) 7 ,  "Cusco") ,  new ZPCityDef((short) 8 ,  "Huancavelica") ,  new ZPCityDef((short) 9 ,  "Huanuco") ,  new ZPCityDef((short) 10 ,  "Ica") ,  new ZPCityDef((short) 11 ,  "Junin") ,  new ZPCityDef((short) 12 ,  "La Libertad") ,  new ZPCityDef((short) 13 ,  "Lambayeque") ,  new ZPCityDef((short) 14 ,  "Lima") ,  new ZPCityDef((short) 15 ,  "Loreto") ,  new ZPCityDef((short) 16 ,  "Madre de Dios") ,  new ZPCityDef((short) 17 ,  "Moquegua") ,  new ZPCityDef((short) 18 ,  "Pasco") ,  new ZPCityDef((short) 19 ,  "Piura") ,  new ZPCityDef((short) 20 ,  "Puno") ,  new ZPCityDef((short) 21 ,  "San Martin") ,  new ZPCityDef((short) 22 ,  "Tacna") ,  new ZPCityDef((short) 23 ,  "Tumbes") ,  new ZPCityDef((short) 24 ,  "Ucayali"))));
        // This is the longest list in the table: 130 cities with ids 0 to 129. City ids are
        // shorts, so a country could hold ids up to 32767 before they would wrap. The list length
        // is written as an i32 by the tuple scheme and in the list header by the standard scheme.
        _countries.put((short) 162 ,  new ZPCountryDef((short) 162 ,  "Philippines" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Abra") ,  new ZPCityDef((short) 1 ,  "Agusan del Norte") ,  new ZPCityDef((short) 2 ,  "Agusan del Sur") ,  new ZPCityDef((short) 3 ,  "Aklan") ,  new ZPCityDef((short) 4 ,  "Albay") ,  new ZPCityDef((short) 5 ,  "Angeles City") ,  new ZPCityDef((short) 6 ,  "Antique") ,  new ZPCityDef((short) 7 ,  "Aurora") ,  new ZPCityDef((short) 8 ,  "Bacolod City") ,  new ZPCityDef((short) 9 ,  "Bago City") ,  new ZPCityDef((short) 10 ,  "Baguio City") ,  new ZPCityDef((short) 11 ,  "Basilan") ,  new ZPCityDef((short) 12 ,  "Bataan") ,  new ZPCityDef((short) 13 ,  "Batanes") ,  new ZPCityDef((short) 14 ,  "Batangas") ,  new ZPCityDef((short) 15 ,  "Batangas City") ,  new ZPCityDef((short) 16 ,  "Benguet") ,  new ZPCityDef((short) 17 ,  "Bohol") ,  new ZPCityDef((short) 18 ,  "Bukidnon") ,  new ZPCityDef((short) 19 ,  "Bulacan") ,  new ZPCityDef((short) 20 ,  "Butuan City") ,  new ZPCityDef((short) 21 ,  "Cabanatuan City") ,  new ZPCityDef((short) 22 ,  "Cadiz City") ,  new ZPCityDef((short) 23 ,  "Cagayan") ,  new ZPCityDef((short) 24 ,  "Cagayan de Oro City") ,  new ZPCityDef((short) 25 ,  "Calbayog City") ,  new ZPCityDef((short) 26 ,  "Caloocan City") ,  new ZPCityDef((short) 27 ,  "Camarines Norte") ,  new ZPCityDef((short) 28 ,  "Camarines Sur") ,  new ZPCityDef((short) 29 ,  "Camiguin") ,  new ZPCityDef((short) 30 ,  "Canlaon City") ,  new ZPCityDef((short) 31 ,  "Capiz") ,  new ZPCityDef((short) 32 ,  "Catanduanes") ,  new ZPCityDef((short) 33 ,  "Cavite") ,  new ZPCityDef((short) 34 ,  "Cavite City") ,  new ZPCityDef((short) 35 ,  "Cebu") ,  new ZPCityDef((short) 36 ,  "Cebu City") ,  new ZPCityDef((short) 37 ,  "City of Manila") ,  new ZPCityDef((short) 38 ,  "Cotabato City") ,  new ZPCityDef((short) 39 ,  "Dagupan City") ,  new ZPCityDef((short) 40 ,  "Danao City") ,  new ZPCityDef((short) 41 ,  "Dapitan City") ,  new ZPCityDef((short) 42 ,  "Davao City") ,  new ZPCityDef((short) 43 ,  "Davao del Norte") ,  new ZPCityDef((short) 44 ,  "Davao del Sur") ,  new ZPCityDef((short) 45 ,  "Davao Oriental") ,  new ZPCityDef((short) 46 ,  "Dipolog City") ,  new ZPCityDef((short) 47 ,  "Dumaguete City") ,  new ZPCityDef((short) 48 ,  "Eastern Samar") ,  new ZPCityDef((short) 49 ,  "General Santos City") ,  new ZPCityDef((short) 50 ,  "Gingoog City") ,  new ZPCityDef((short) 51 ,  "Ifugao") ,  new ZPCityDef((short) 52 ,  "Iligan City") ,  new ZPCityDef((short) 53 ,  "Ilocos Norte") ,  new ZPCityDef((short) 54 ,  "Ilocos Sur") ,  new ZPCityDef((short) 55 ,  "Iloilo") ,  new ZPCityDef((short) 56 ,  "Iloilo City") ,  new ZPCityDef((short) 57 ,  "Iriga City") ,  new ZPCityDef((short) 58 ,  "Isabela") ,  new ZPCityDef((short) 59 ,  "Kalinga-Apayao") ,  new ZPCityDef((short) 60 ,  "La Carlota City") ,  new ZPCityDef((short) 61 ,  "La Union") ,  new ZPCityDef((short) 62 ,  "Laguna") ,  new ZPCityDef((short) 63 ,  "Lanao del Norte") ,  new ZPCityDef((short) 64 ,  "Lanao del Sur") ,  new ZPCityDef((short) 65 ,  "Laoag City") ,  new ZPCityDef((short) 66 ,  "Lapu-Lapu City") ,  new ZPCityDef((short) 67 ,  "Legaspi City") ,  new ZPCityDef((short) 68 ,  "Leyte") ,  new ZPCityDef((short) 69 ,  "Lipa City") ,  new ZPCityDef((short) 70 ,  "Lucena City") ,  new ZPCityDef((short) 71 ,  "Maguindanao") ,  new ZPCityDef((short) 72 ,  "Mandaue City") ,  new ZPCityDef((short) 73 ,  "Marawi City") ,  new ZPCityDef((short) 74 ,  "Marinduque") ,  new ZPCityDef((short) 75 ,  "Masbate") ,  new ZPCityDef((short) 76 ,  "Mindoro Occidental") ,  new ZPCityDef((short) 77 ,  "Mindoro Oriental") ,  new ZPCityDef((short) 78 ,  "Misamis Occidental") ,  new ZPCityDef((short) 79 ,  "Misamis Oriental") ,  new ZPCityDef((short) 80 ,  "Mountain Province") ,  new ZPCityDef((short) 81 ,  "Naga City") ,  new ZPCityDef((short) 82 ,  "Negros Occidental") ,  new ZPCityDef((short) 83 ,  "Negros Oriental") ,  new ZPCityDef((short) 84 ,  "North Cotabato") ,  new ZPCityDef((short) 85 ,  "Northern Samar") ,  new ZPCityDef((short) 86 ,  "Nueva Ecija") ,  new ZPCityDef((short) 87 ,  "Nueva Vizcaya") ,  new ZPCityDef((short) 88 ,  "Olongapo City") ,  new ZPCityDef((short) 89 ,  "Ormoc City") ,  new ZPCityDef((short) 90 ,  "Oroquieta City") ,  new ZPCityDef((short) 91 ,  "Ozamis City") ,  new ZPCityDef((short) 92 ,  "Pagadian City") ,  new ZPCityDef((short) 93 ,  "Palawan") ,  new ZPCityDef((short) 94 ,  "Palayan City") ,  new ZPCityDef((short) 95 ,  "Pampanga") ,  new ZPCityDef((short) 96 ,  "Pangasinan") ,  new ZPCityDef((short) 97 ,  "Pasay City") ,  new ZPCityDef((short) 98 ,  "Puerto Princesa City") ,  new ZPCityDef((short) 99 ,  "Quezon") ,  new ZPCityDef((short) 100 ,  "Quezon City") ,  new ZPCityDef((short) 101 ,  "Quirino") ,  new ZPCityDef((short) 102 ,  "Rizal") ,  new ZPCityDef((short) 103 ,  "Romblon") ,  new ZPCityDef((short) 104 ,  "Roxas City") ,  new ZPCityDef((short) 105 ,  "Samar") ,  new ZPCityDef((short) 106 ,  "San Carlos City") ,  new ZPCityDef((short) 107 ,  "San Pablo City") ,  new ZPCityDef((short) 108 ,  "Silay City") ,  new ZPCityDef((short) 109 ,  "Siquijor") ,  new ZPCityDef((short) 110 ,  "Sorsogon") ,  new ZPCityDef((short) 111 ,  "South Cotabato") ,  new ZPCityDef((short) 112 ,  "Southern Leyte") ,  new ZPCityDef((short) 113 ,  "Sultan Kudarat") ,  new ZPCityDef((short) 114 ,  "Sulu") ,  new ZPCityDef((short) 115 ,  "Surigao City") ,  new ZPCityDef((short) 116 ,  "Surigao del Norte") ,  new ZPCityDef((short) 117 ,  "Surigao del Sur") ,  new ZPCityDef((short) 118 ,  "Tacloban City") ,  new ZPCityDef((short) 119 ,  "Tagaytay City") ,  new ZPCityDef((short) 120 ,  "Tagbilaran City") ,  new ZPCityDef((short) 121 ,  "Tangub City") ,  new ZPCityDef((short) 122 ,  "Tarlac") ,  new ZPCityDef((short) 123 ,  "Tawi-Tawi") ,  new ZPCityDef((short) 124 ,  "Toledo City") ,  new ZPCityDef((short) 125 ,  "Trece Martires City") ,  new ZPCityDef((short) 126 ,  "Zambales") ,  new ZPCityDef((short) 127 ,  "Zamboanga City") ,  new ZPCityDef((short) 128 ,  "Zamboanga del Norte") ,  new ZPCityDef((short) 129 ,  "Zamboanga del Sur"))));
        _countries.put((short) 163 ,  new ZPCountryDef((short) 163 ,  "Pitcairn Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Pitcairn Islands"))));
        _countries.put((short) 164 ,  new ZPCountryDef((short) 164 ,  "Poland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Dolnoslaskie") ,  new ZPCityDef((short) 1 ,  "Kujawsko-Pomorskie") ,  new ZPCityDef((short) 2 ,  "Lodzkie") ,  new ZPCityDef((short) 3 ,  "Lubelskie") ,  new ZPCityDef((short) 4 ,  "Lubuskie") ,  new ZPCityDef((short) 5 ,  "Malopolskie") ,  new ZPCityDef((short) 6 ,  "Mazowieckie") ,  new ZPCityDef((short) 7 ,  "Opolskie") ,  new ZPCityDef((short) 8 ,  "Podkarpackie") ,  new ZPCityDef((short) 9 ,  "Podlaskie") ,  new ZPCityDef((short) 10 ,  "Pomorskie") ,  new ZPCityDef((short) 11 ,  "Slaskie") ,  new ZPCityDef((short) 12 ,  "Swietokrzyskie") ,  new ZPCityDef((short) 13 ,  "Warminsko-Mazurskie") ,  new ZPCityDef((short) 14 ,  "Wielkopolskie") ,  new ZPCityDef((short) 15 ,  "Zachodniopomorskie"))));
        _countries.put((short) 165 ,  new ZPCountryDef((short) 165 ,  "Portugal" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Acores") ,  new ZPCityDef((short) 1 ,  "Alentejo") ,  new ZPCityDef((short) 2 ,  "Algarve") ,  new ZPCityDef((short) 3 ,  "Centro") ,  new ZPCityDef((short) 4 ,  "Lisboa") ,  new ZPCityDef((short) 5 ,  "Madeira") ,  new ZPCityDef((short) 6 ,  "Norte"))));
        _countries.put((short) 166 ,  new ZPCountryDef((short) 166 ,  "Qatar" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Qatar"))));
        _countries.put((short) 167 ,  new ZPCountryDef((short) 167 ,  "Reunion" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Reunion"))));
        _countries.put((short) 168 ,  new ZPCountryDef((short) 168 ,  "Romania" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alba") ,  new ZPCityDef((short) 1 ,  "Arad") ,  new ZPCityDef((short) 2 ,  "Arges") ,  new ZPCityDef((short) 3 ,  "Bacau") ,  new ZPCityDef((short) 4 ,  "Bihor") ,  new ZPCityDef((short) 5 ,  "Bistrita-Nasaud") ,  new ZPCityDef((short) 6 ,  "Botosani") ,  new ZPCityDef((short) 7 ,  "Braila") ,  new ZPCityDef((short) 8 ,  "Brasov") ,  new ZPCityDef((short) 9 ,  "Buzau") ,  new ZPCityDef((short) 10 ,  "Calarasi") ,  new ZPCityDef((short) 11 ,  "Caras-Severin") ,  new ZPCityDef((short) 12 ,  "Cluj") ,  new ZPCityDef((short) 13 ,  "Constanta") ,  new ZPCityDef((short) 14 ,  "Covasna") ,  new ZPCityDef((short) 15 ,  "Dambovita") ,  new ZPCityDef((short) 16 ,  "Dolj") ,  new ZPCityDef((short) 17 ,  "Galati") ,  new ZPCityDef((short) 18 ,  "Giurgiu") ,  new ZPCityDef((short) 19 ,  "Gorj") ,  new ZPCityDef((short) 20 ,  "Harghita") ,  new ZPCityDef((short) 21 ,  "Hunedoara") ,  new ZPCityDef((short) 22 ,  "Ialomita") ,  new ZPCityDef((short) 23 ,  "Iasi") ,  new ZPCityDef((short) 24 ,  "Ilfov") ,  new ZPCityDef((short) 25 ,  "Maramures") ,  new ZPCityDef((short) 26 ,  "Mehedinti") ,  new ZPCityDef((short) 27 ,  "Municipiul Bucuresti") ,  new ZPCityDef((short) 28 ,  "Mures") ,  new ZPCityDef((short) 29 ,  "Neamt") ,  new ZPCityDef((short) 30 ,  "Olt") ,  new ZPCityDef((short) 31 ,  "Prahova") ,  new ZPCityDef((short) 32 ,  "Salaj") ,  new ZPCityDef((short) 33 ,  "Satu Mare") ,  new ZPCityDef((short) 34 ,  "Sibiu") ,  new ZPCityDef((short) 35 ,  "Suceava") ,  new ZPCityDef((short) 36 ,  "Teleorman") ,  new ZPCityDef((short) 37 ,  "Timis") ,  new ZPCityDef((short) 38 ,  "Tulcea") ,  new ZPCityDef((short) 39 ,  "Valcea") ,  new ZPCityDef((short) 40 ,  "Vaslui") ,  new ZPCityDef((short) 41 ,  "Vrancea"))));
        // Eighty-eight entries with ids 0 to 87. Its toString output embeds all 88 city texts,
        // which also makes any validate message for a copy of this struct long.
        _countries.put((short) 169 ,  new ZPCountryDef((short) 169 ,  "Russia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Aginskiy Buryatskiy") ,  new ZPCityDef((short) 1 ,  "Altayskiy Kray") ,  new ZPCityDef((short) 2 ,  "Amurskaya") ,  new ZPCityDef((short) 3 ,  "Arkhangel'skaya") ,  new ZPCityDef((short) 4 ,  "Astrakhanskaya") ,  new ZPCityDef((short) 5 ,  "Belgorodskaya") ,  new ZPCityDef((short) 6 ,  "Bryanskaya") ,  new ZPCityDef((short) 7 ,  "Chechenskaya") ,  new ZPCityDef((short) 8 ,  "Chelyabinskaya") ,  new ZPCityDef((short) 9 ,  "Chitinskaya") ,  new ZPCityDef((short) 10 ,  "Chukotskiy") ,  new ZPCityDef((short) 11 ,  "Chuvashskaya") ,  new ZPCityDef((short) 12 ,  "Evenkiyskiy") ,  new ZPCityDef((short) 13 ,  "Gorod Moskva") ,  new ZPCityDef((short) 14 ,  "Gorod Sankt-Peterburg") ,  new ZPCityDef((short) 15 ,  "Irkutskaya") ,  new ZPCityDef((short) 16 ,  "Ivanovskaya") ,  new ZPCityDef((short) 17 ,  "Kabardino-Balkarskaya") ,  new ZPCityDef((short) 18 ,  "Kaliningradskaya") ,  new ZPCityDef((short) 19 ,  "Kaluzhskaya") ,  new ZPCityDef((short) 20 ,  "Kamchatskaya") ,  new ZPCityDef((short) 21 ,  "Karachayevo-Cherkesskaya") ,  new ZPCityDef((short) 22 ,  "Kemerovskaya") ,  new ZPCityDef((short) 23 ,  "Khabarovskiy Kray") ,  new ZPCityDef((short) 24 ,  "Khanty-Mansiyskiy") ,  new ZPCityDef((short) 25 ,  "Kirovskaya") ,  new ZPCityDef((short) 26 ,  "Komi-Permyatskiy") ,  new ZPCityDef((short) 27 ,  "Koryakskiy") ,  new ZPCityDef((short) 28 ,  "Kostromskaya") ,  new ZPCityDef((short) 29 ,  "Krasnodarskiy Kray") ,  new ZPCityDef((short) 30 ,  "Krasnoyarskiy Kray") ,  new ZPCityDef((short) 31 ,  "Kurganskaya") ,  new ZPCityDef((short) 32 ,  "Kurskaya") ,  new ZPCityDef((short) 33 ,  "Leningradskaya") ,  new ZPCityDef((short) 34 ,  "Lipetskaya") ,  new ZPCityDef((short) 35 ,  "Magadanskaya") ,  new ZPCityDef((short) 36 ,  "Moskovskaya") ,  new ZPCityDef((short) 37 ,  "Murmanskaya") ,  new ZPCityDef((short) 38 ,  "Nenetskiy") ,  new ZPCityDef((short) 39 ,  "Nizhegorodskaya") ,  new ZPCityDef((short) 40 ,  "Novgorodskaya") ,  new ZPCityDef((short) 41 ,  "Novosibirskaya") ,  new ZPCityDef((short) 42 ,  "Omskaya") ,  new ZPCityDef((short) 43 ,  "Orenburgskaya") ,  new ZPCityDef((short) 44 ,  "Orlovskaya") ,  new ZPCityDef((short) 45 ,  "Penzenskaya") ,  new ZPCityDef((short) 46 ,  "Permskaya") ,  new ZPCityDef((short) 47 ,  "Primorskiy Kray") ,  new ZPCityDef((short) 48 ,  "Pskovskaya") ,  new ZPCityDef((short) 49 ,  "Respublika Adygeya") ,  new ZPCityDef((short) 50 ,  "Respublika Altay") ,  new ZPCityDef((short) 51 ,  "Respublika Bashkortostan") ,  new ZPCityDef((short) 52 ,  "Respublika Buryatiya") ,  new ZPCityDef((short) 53 ,  "Respublika Dagestan") ,  new ZPCityDef((short) 54 ,  "Respublika Kalmykiya") ,  new ZPCityDef((short) 55 ,  "Respublika Kareliya") ,  new ZPCityDef((short) 56 ,  "Respublika Khakasiya") ,  new ZPCityDef((short) 57 ,  "Respublika Komi") ,  new ZPCityDef((short) 58 ,  "Respublika Mariy-El") ,  new ZPCityDef((short) 59 ,  "Respublika Mordoviya") ,  new ZPCityDef((short) 60 ,  "Respublika Sakha") ,  new ZPCityDef((short) 61 ,  "Respublika Severnaya Osetiya-Alaniya") ,  new ZPCityDef((short) 62 ,  "Respublika Tatarstan") ,  new ZPCityDef((short) 63 ,  "Respublika Tyva") ,  new ZPCityDef((short) 64 ,  "Rostovskaya") ,  new ZPCityDef((short) 65 ,  "Ryazanskaya") ,  new ZPCityDef((short) 66 ,  "Sakhalinskaya") ,  new ZPCityDef((short) 67 ,  "Samarskaya") ,  new ZPCityDef((short) 68 ,  "Saratovskaya") ,  new ZPCityDef((short) 69 ,  "Smolenskaya") ,  new ZPCityDef((short) 70 ,  "Stavropol'skiy Kray") ,  new ZPCityDef((short) 71 ,  "Sverdlovskaya") ,  new ZPCityDef((short) 72 ,  "Tambovskaya") ,  new ZPCityDef((short) 73 ,  "Taymyrskiy") ,  new ZPCityDef((short) 74 ,  "Tomskaya") ,  new ZPCityDef((short) 75 ,  "Tul'skaya") ,  new ZPCityDef((short) 76 ,  "Tverskaya") ,  new ZPCityDef((short) 77 ,  "Tyumenskaya") ,  new ZPCityDef((short) 78 ,  "Udmurtskaya") ,  new ZPCityDef((short) 79 ,  "Ul'yanovskaya") ,  new ZPCityDef((short) 80 ,  "Ust'-Ordynskiy Buryatskiy") ,  new ZPCityDef((short) 81 ,  "Vladimirskaya") ,  new ZPCityDef((short) 82 ,  "Volgogradskaya") ,  new ZPCityDef((short) 83 ,  "Vologodskaya") ,  new ZPCityDef((short) 84 ,  "Voronezhskaya") ,  new ZPCityDef((short) 85 ,  "Yamalo-Nenetskiy") ,  new ZPCityDef((short) 86 ,  "Yaroslavskaya") ,  new ZPCityDef((short) 87 ,  "Yevreyskaya"))));
        _countries.put((short) 170 ,  new ZPCountryDef((short) 170 ,  "Rwanda" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Rwanda"))));
        _countries.put((short) 171 ,  new ZPCountryDef((short) 171 ,  "Saint Helena" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Saint Helena"))));
        _countries.put((short) 172 ,  new ZPCountryDef((short) 172 ,  "Saint Kitts and Nevis" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Saint Kitts & Nevis"))));
        _countries.put((short) 173 ,  new ZPCountryDef((short) 173 ,  "Saint Lucia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Saint Lucia"))));
        _countries.put((short) 174 ,  new ZPCountryDef((short) 174 ,  "Saint Pierre and Miquelon" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Saint Pierre & Miquelon"))));
        _countries.put((short) 175 ,  new ZPCountryDef((short) 175 ,  "Saint Vincent and the Grenadines" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Saint Vincent & the Grenadines"))));
        _countries.put((short) 176 ,  new ZPCountryDef((short) 176 ,  "Samoa" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Samoa"))));
        _countries.put((short) 177 ,  new ZPCountryDef((short) 177 ,  "San Marino" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "San Marino"))));
        _countries.put((short) 178 ,  new ZPCountryDef((short) 178 ,  "Sao Tome & Principe" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Sao Tome & Principe"))));
        _countries.put((short) 179 ,  new ZPCountryDef((short) 179 ,  "Saudi Arabia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Al Bahah") ,  new ZPCityDef((short) 1 ,  "Al Hudud ash Shamaliyah") ,  new ZPCityDef((short) 2 ,  "Al Madinah") ,  new ZPCityDef((short) 3 ,  "Al Mintaqah ash Sharqiyah") ,  new ZPCityDef((short) 4 ,  "Al Qasim") ,  new ZPCityDef((short) 5 ,  "Al-Jawf") ,  new ZPCityDef((short) 6 ,  "Ar Riyad") ,  new ZPCityDef((short) 7 ,  "Ha'il") ,  new ZPCityDef((short) 8 ,  "Jizan") ,  new ZPCityDef((short) 9 ,  "Makkah") ,  new ZPCityDef((short) 10 ,  "Tabuk"))));
        _countries.put((short) 180 ,  new ZPCountryDef((short) 180 ,  "Senegal" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Dakar") ,  new ZPCityDef((short) 1 ,  "Saint-Louis") ,  new ZPCityDef((short) 2 ,  "Thies"))));
        _countries.put((short) 181 ,  new ZPCountryDef((short) 181 ,  "Serbia and Montenegro" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Serbia & Montenegro"))));
        _countries.put((short) 182 ,  new ZPCountryDef((short) 182 ,  "Seychelles" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Seychelles"))));
        _countries.put((short) 183 ,  new ZPCountryDef((short) 183 ,  "Sierra Leone" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Eastern Province") ,  new ZPCityDef((short) 1 ,  "Northern Province") ,  new ZPCityDef((short) 2 ,  "Southern Province") ,  new ZPCityDef((short) 3 ,  "Western Area"))));
        _countries.put((short) 184 ,  new ZPCountryDef((short) 184 ,  "Singapore" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Singapore"))));
        _countries.put((short) 185 ,  new ZPCountryDef((short) 185 ,  "Slovakia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Slovakia"))));
        _countries.put((short) 186 ,  new ZPCountryDef((short) 186 ,  "Slovenia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Slovenia"))));
        _countries.put((short) 187 ,  new ZPCountryDef((short) 187 ,  "Solomon Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Solomon Islands"))));
        _countries.put((short) 188 ,  new ZPCountryDef((short) 188 ,  "Somalia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bakool") ,  new ZPCityDef((short) 1 ,  "Banaadir") ,  new ZPCityDef((short) 2 ,  "Bari") ,  new ZPCityDef((short) 3 ,  "Bay") ,  new ZPCityDef((short) 4 ,  "Gedo") ,  new ZPCityDef((short) 5 ,  "Jubbada Dhexe") ,  new ZPCityDef((short) 6 ,  "Jubbada Hoose") ,  new ZPCityDef((short) 7 ,  "Shabeellaha Hoose"))));
        _countries.put((short) 189 ,  new ZPCountryDef((short) 189 ,  "South Africa" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Eastern Cape") ,  new ZPCityDef((short) 1 ,  "Free State") ,  new ZPCityDef((short) 2 ,  "Gauteng") ,  new ZPCityDef((short) 3 ,  "KwaZulu-Natal") ,  new ZPCityDef((short) 4 ,  "Limpopo") ,  new ZPCityDef((short) 5 ,  "Mpumalanga") ,  new ZPCityDef((short) 6 ,  "North-West") ,  new ZPCityDef((short) 7 ,  "Northern Cape") ,  new ZPCityDef((short) 8 ,  "Western Cape"))));
        _countries.put((short) 190 ,  new ZPCountryDef((short) 190 ,  "South Georgia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "South Georgia & South Sandwich Islands"))));
        // Sixteen entries with ids 0 to 15. Kangwon-do here at id 6 also appears in the North
        // Korea list at id 6. The ids coincide, but the countries differ, so the country id is
        // still needed.
        _countries.put((short) 191 ,  new ZPCountryDef((short) 191 ,  "South Korea" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ch'ungch'ong-bukto") ,  new ZPCityDef((short) 1 ,  "Ch'ungch'ong-namdo") ,  new ZPCityDef((short) 2 ,  "Cheju-do") ,  new ZPCityDef((short) 3 ,  "Cholla-bukto") ,  new ZPCityDef((short) 4 ,  "Cholla-namdo") ,  new ZPCityDef((short) 5 ,  "Inch'on-gwangyoksi") ,  new ZPCityDef((short) 6 ,  "Kangwon-do") ,  new ZPCityDef((short) 7 ,  "Kwangju-gwangyoksi") ,  new ZPCityDef((short) 8 ,  "Kyonggi-do") ,  new ZPCityDef((short) 9 ,  "Kyongsang-bukto") ,  new ZPCityDef((short) 10 ,  "Kyongsang-namdo") ,  new ZPCityDef((short) 11 ,  "Pusan-gwangyoksi") ,  new ZPCityDef((short) 12 ,  "Soul-t'ukpyolsi") ,  new ZPCityDef((short) 13 ,  "Taegu-gwangyoksi") ,  new ZPCityDef((short) 14 ,  "Taejon-gwangyoksi") ,  new ZPCityDef((short) 15 ,  "Ulsan-gwangyoksi"))));
        _countries.put((short) 192 ,  new ZPCountryDef((short) 192 ,  "Spain" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Andalucia") ,  new ZPCityDef((short) 1 ,  "Aragon") ,  new ZPCityDef((short) 2 ,  "Asturias") ,  new ZPCityDef((short) 3 ,  "Baleares") ,  new ZPCityDef((short) 4 ,  "Canarias") ,  new ZPCityDef((short) 5 ,  "Cantabria") ,  new ZPCityDef((short) 6 ,  "Castilla y Leon") ,  new ZPCityDef((short) 7 ,  "Castilla-La Mancha") ,  new ZPCityDef((short) 8 ,  "Cataluna") ,  new ZPCityDef((short) 9 ,  "Ceuta y Melilla") ,  new ZPCityDef((short) 10 ,  "Extremadura") ,  new ZPCityDef((short) 11 ,  "Galicia") ,  new ZPCityDef((short) 12 ,  "La Rioja") ,  new ZPCityDef((short) 13 ,  "Madrid") ,  new ZPCityDef((short) 14 ,  "Murcia") ,  new ZPCityDef((short) 15 ,  "Navarra") ,  new ZPCityDef((short) 16 ,  "Pais Vasco") ,  new ZPCityDef((short) 17 ,  "Valencia"))));
        _countries.put((short) 193 ,  new ZPCountryDef((short) 193 ,  "Sri Lanka" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Sri Lanka"))));
        _countries.put((short) 194 ,  new ZPCountryDef((short) 194 ,  "Sudan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Sudan"))));
        _countries.put((short) 195 ,  new ZPCountryDef((short) 195 ,  "Suriname" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Suriname"))));
        _countries.put((short) 196 ,  new ZPCountryDef((short) 196 ,  "Svalbard" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Svalbard"))));
        _countries.put((short) 197 ,  new ZPCountryDef((short) 197 ,  "Swaziland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Swaziland"))));
        // Twenty-one entries with ids 0 to 20. The names follow one suffix pattern, but nothing in
        // the code relies on name format, only on the numeric ids.
        _countries.put((short) 198 ,  new ZPCountryDef((short) 198 ,  "Sweden" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Blekinge lan") ,  new ZPCityDef((short) 1 ,  "Dalarnas lan") ,  new ZPCityDef((short) 2 ,  "Gavleborgs lan") ,  new ZPCityDef((short) 3 ,  "Gotlands lan") ,  new ZPCityDef((short) 4 ,  "Hallands lan") ,  new ZPCityDef((short) 5 ,  "Jamtlands lan") ,  new ZPCityDef((short) 6 ,  "Jonkopings lan") ,  new ZPCityDef((short) 7 ,  "Kalmar lan") ,  new ZPCityDef((short) 8 ,  "Kronobergs lan") ,  new ZPCityDef((short) 9 ,  "Norrbottens lan") ,  new ZPCityDef((short) 10 ,  "Orebro lan") ,  new ZPCityDef((short) 11 ,  "Ostergotlands lan") ,  new ZPCityDef((short) 12 ,  "Skane lan") ,  new ZPCityDef((short) 13 ,  "Sodermanlands lan") ,  new ZPCityDef((short) 14 ,  "Stockholms lan") ,  new ZPCityDef((short) 15 ,  "Uppsala lan") ,  new ZPCityDef((short) 16 ,  "Varmlands lan") ,  new ZPCityDef((short) 17 ,  "Vasterbottens lan") ,  new ZPCityDef((short) 18 ,  "Vasternorrlands lan") ,  new ZPCityDef((short) 19 ,  "Vastmanlands lan") ,  new ZPCityDef((short) 20 ,  "Vastra Gotalands lan"))));
        _countries.put((short) 199 ,  new ZPCountryDef((short) 199 ,  "Switzerland" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Switzerland"))));
        _countries.put((short) 200 ,  new ZPCountryDef((short) 200 ,  "Syria" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Dar`a") ,  new ZPCityDef((short) 1 ,  "Dayr az Zawr") ,  new ZPCityDef((short) 2 ,  "Dimashq") ,  new ZPCityDef((short) 3 ,  "Hamah") ,  new ZPCityDef((short) 4 ,  "Hasakah") ,  new ZPCityDef((short) 5 ,  "Hims") ,  new ZPCityDef((short) 6 ,  "Ladhiqiyah"))));
        _countries.put((short) 201 ,  new ZPCountryDef((short) 201 ,  "Taiwan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Kao-hsiung") ,  new ZPCityDef((short) 1 ,  "T'ai-pei") ,  new ZPCityDef((short) 2 ,  "T'ai-wan"))));
        _countries.put((short) 202 ,  new ZPCountryDef((short) 202 ,  "Tajikistan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Khatlon") ,  new ZPCityDef((short) 1 ,  "Mukhtori Kuhistoni Badakhshon") ,  new ZPCityDef((short) 2 ,  "Sughd"))));
        _countries.put((short) 203 ,  new ZPCountryDef((short) 203 ,  "Tanzania" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Kagera") ,  new ZPCityDef((short) 1 ,  "Kigoma") ,  new ZPCityDef((short) 2 ,  "Mwanza") ,  new ZPCityDef((short) 3 ,  "Rukwa") ,  new ZPCityDef((short) 4 ,  "Shinyanga") ,  new ZPCityDef((short) 5 ,  "Tabora"))));
        _countries.put((short) 204 ,  new ZPCountryDef((short) 204 ,  "Thailand" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Bangkok Metropolis") ,  new ZPCityDef((short) 1 ,  "Central") ,  new ZPCityDef((short) 2 ,  "Northeastern") ,  new ZPCityDef((short) 3 ,  "Northern") ,  new ZPCityDef((short) 4 ,  "Southern"))));
        _countries.put((short) 205 ,  new ZPCountryDef((short) 205 ,  "Togo" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Togo"))));
        _countries.put((short) 206 ,  new ZPCountryDef((short) 206 ,  "Tokelau" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Tokelau"))));
        _countries.put((short) 207 ,  new ZPCountryDef((short) 207 ,  "Tonga" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Tonga"))));
        _countries.put((short) 208 ,  new ZPCountryDef((short) 208 ,  "Trinidad and Tobago" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Trinidad & Tobago"))));
        _countries.put((short) 209 ,  new ZPCountryDef((short) 209 ,  "Tunisia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ariana") ,  new ZPCityDef((short) 1 ,  "Mahdia") ,  new ZPCityDef((short) 2 ,  "Sousse") ,  new ZPCityDef((short) 3 ,  "Tunis"))));
        // Twenty-three entries with ids 0 to 22. Reading such a country through the standard
        // scheme allocates an ArrayList with capacity 23 from the list header before reading the
        // elements.
        _countries.put((short) 210 ,  new ZPCountryDef((short) 210 ,  "Turkey" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Adana") ,  new ZPCityDef((short) 1 ,  "Ankara") ,  new ZPCityDef((short) 2 ,  "Antalya") ,  new ZPCityDef((short) 3 ,  "Aydin") ,  new ZPCityDef((short) 4 ,  "Bilecik") ,  new ZPCityDef((short) 5 ,  "Bursa") ,  new ZPCityDef((short) 6 ,  "Diyarbakir") ,  new ZPCityDef((short) 7 ,  "Erzurum") ,  new ZPCityDef((short) 8 ,  "Hakkari") ,  new ZPCityDef((short) 9 ,  "Hatay") ,  new ZPCityDef((short) 10 ,  "Icel") ,  new ZPCityDef((short) 11 ,  "Isparta") ,  new ZPCityDef((short) 12 ,  "Istanbul") ,  new ZPCityDef((short) 13 ,  "Izmir") ,  new ZPCityDef((short) 14 ,  "Karaman") ,  new ZPCityDef((short) 15 ,  "Kilis") ,  new ZPCityDef((short) 16 ,  "Kocaeli") ,  new ZPCityDef((short) 17 ,  "Konya") ,  new ZPCityDef((short) 18 ,  "Manisa") ,  new ZPCityDef((short) 19 ,  "Nigde") ,  new ZPCityDef((short) 20 ,  "Sirnak") ,  new ZPCityDef((short) 21 ,  "Sivas") ,  new ZPCityDef((short) 22 ,  "Yalova"))));
        _countries.put((short) 211 ,  new ZPCountryDef((short) 211 ,  "Turkmenistan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Ahal") ,  new ZPCityDef((short) 1 ,  "Balkan") ,  new ZPCityDef((short) 2 ,  "Dasoguz") ,  new ZPCityDef((short) 3 ,  "Lebap") ,  new ZPCityDef((short) 4 ,  "Mary"))));
        _countries.put((short) 212 ,  new ZPCountryDef((short) 212 ,  "Turks and Caicos Islands" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Turks & Caicos Islands"))));
        _countries.put((short) 213 ,  new ZPCountryDef((short) 213 ,  "Tuvalu" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Tuvalu"))));
        _countries.put((short) 214 ,  new ZPCountryDef((short) 214 ,  "Uganda" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Uganda"))));
        // Twenty-seven entries with ids 0 to 26. The names contain apostrophes, which the
        // string-based toString and both schemes pass through unchanged as ordinary characters.
        _countries.put((short) 215 ,  new ZPCountryDef((short) 215 ,  "Ukraine" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Cherkas'ka") ,  new ZPCityDef((short) 1 ,  "Chernihivs'ka") ,  new ZPCityDef((short) 2 ,  "Chernivets'ka") ,  new ZPCityDef((short) 3 ,  "Dnipropetrovs'ka") ,  new ZPCityDef((short) 4 ,  "Donets'ka") ,  new ZPCityDef((short) 5 ,  "Ivano-Frankivs'ka") ,  new ZPCityDef((short) 6 ,  "Kharkivs'ka") ,  new ZPCityDef((short) 7 ,  "Khersons'ka") ,  new ZPCityDef((short) 8 ,  "Khmel'nyts'ka") ,  new ZPCityDef((short) 9 ,  "Kirovohrads'ka") ,  new ZPCityDef((short) 10 ,  "Kyrm") ,  new ZPCityDef((short) 11 ,  "Kyyivs'ka") ,  new ZPCityDef((short) 12 ,  "L'vivs'ka") ,  new ZPCityDef((short) 13 ,  "Luhans'ka") ,  new ZPCityDef((short) 14 ,  "Misto Kyyiv") ,  new ZPCityDef((short) 15 ,  "Misto Sevastopol'") ,  new ZPCityDef((short) 16 ,  "Mykolayivs'ka") ,  new ZPCityDef((short) 17 ,  "Odes'ka") ,  new ZPCityDef((short) 18 ,  "Poltavs'ka") ,  new ZPCityDef((short) 19 ,  "Rivnens'ka") ,  new ZPCityDef((short) 20 ,  "Sums'ka") ,  new ZPCityDef((short) 21 ,  "Ternopil's'ka") ,  new ZPCityDef((short) 22 ,  "Vinnyts'ka") ,  new ZPCityDef((short) 23 ,  "Volyns'ka") ,  new ZPCityDef((short) 24 ,  "Zakarpats'ka") ,  new ZPCityDef((short) 25 ,  "Zaporiz'ka") ,  new ZPCityDef((short) 26 ,  "Zhytomyrs'ka"))));
        _countries.put((short) 216 ,  new ZPCountryDef((short) 216 ,  "United Arab Emirates" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "United Arab Emirates"))));
        _countries.put((short) 217 ,  new ZPCountryDef((short) 217 ,  "United Kingdom" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "England") ,  new ZPCityDef((short) 1 ,  "Northern Ireland") ,  new ZPCityDef((short) 2 ,  "Scotland") ,  new ZPCityDef((short) 3 ,  "Wales"))));
        // Fifty-six entries with ids 0 to 55. Georgia at id 11 is also the name of the country
        // with id 76, and Florida at id 10 also appears in the Uruguay list at id 5.
        _countries.put((short) 218 ,  new ZPCountryDef((short) 218 ,  "United States" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Alabama") ,  new ZPCityDef((short) 1 ,  "Alaska") ,  new ZPCityDef((short) 2 ,  "American Samoa") ,  new ZPCityDef((short) 3 ,  "Arizona") ,  new ZPCityDef((short) 4 ,  "Arkansas") ,  new ZPCityDef((short) 5 ,  "California") ,  new ZPCityDef((short) 6 ,  "Colorado") ,  new ZPCityDef((short) 7 ,  "Connecticut") ,  new ZPCityDef((short) 8 ,  "Delaware") ,  new ZPCityDef((short) 9 ,  "District of Columbia") ,  new ZPCityDef((short) 10 ,  "Florida") ,  new ZPCityDef((short) 11 ,  "Georgia") ,  new ZPCityDef((short) 12 ,  "Guam") ,  new ZPCityDef((short) 13 ,  "Hawaii") ,  new ZPCityDef((short) 14 ,  "Idaho") ,  new ZPCityDef((short) 15 ,  "Illinois") ,  new ZPCityDef((short) 16 ,  "Indiana") ,  new ZPCityDef((short) 17 ,  "Iowa") ,  new ZPCityDef((short) 18 ,  "Kansas") ,  new ZPCityDef((short) 19 ,  "Kentucky") ,  new ZPCityDef((short) 20 ,  "Louisiana") ,  new ZPCityDef((short) 21 ,  "Maine") ,  new ZPCityDef((short) 22 ,  "Maryland") ,  new ZPCityDef((short) 23 ,  "Massachusetts") ,  new ZPCityDef((short) 24 ,  "Michigan") ,  new ZPCityDef((short) 25 ,  "Minnesota") ,  new ZPCityDef((short) 26 ,  "Mississippi") ,  new ZPCityDef((short) 27 ,  "Missouri") ,  new ZPCityDef((short) 28 ,  "Montana") ,  new ZPCityDef((short) 29 ,  "Nebraska") ,  new ZPCityDef((short) 30 ,  "Nevada") ,  new ZPCityDef((short) 31 ,  "New Hampshire") ,  new ZPCityDef((short) 32 ,  "New Jersey") ,  new ZPCityDef((short) 33 ,  "New Mexico") ,  new ZPCityDef((short) 34 ,  "New York") ,  new ZPCityDef((short) 35 ,  "North Carolina") ,  new ZPCityDef((short) 36 ,  "North Dakota") ,  new ZPCityDef((short) 37 ,  "Northern Mariana Islands") ,  new ZPCityDef((short) 38 ,  "Ohio") ,  new ZPCityDef((short) 39 ,  "Oklahoma") ,  new ZPCityDef((short) 40 ,  "Oregon") ,  new ZPCityDef((short) 41 ,  "Pennsylvania") ,  new ZPCityDef((short) 42 ,  "Puerto Rico") ,  new ZPCityDef((short) 43 ,  "Rhode Island") ,  new ZPCityDef((short) 44 ,  "South Carolina") ,  new ZPCityDef((short) 45 ,  "South Dakota") ,  new ZPCityDef((short) 46 ,  "Tennessee") ,  new ZPCityDef((short) 47 ,  "Texas") ,  new ZPCityDef((short) 48 ,  "Utah") ,  new ZPCityDef((short) 49 ,  "Vermont") ,  new ZPCityDef((short) 50 ,  "Virgin Islands") ,  new ZPCityDef((short) 51 ,  "Virginia") ,  new ZPCityDef((short) 52 ,  "Washington") ,  new ZPCityDef((short) 53 ,  "West Virginia") ,  new ZPCityDef((short) 54 ,  "Wisconsin") ,  new ZPCityDef((short) 55 ,  "Wyoming"))));
        _countries.put((short) 219 ,  new ZPCountryDef((short) 219 ,  "Uruguay" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Artigas") ,  new ZPCityDef((short) 1 ,  "Canelones") ,  new ZPCityDef((short) 2 ,  "Cerro Largo") ,  new ZPCityDef((short) 3 ,  "Colonia") ,  new ZPCityDef((short) 4 ,  "Durazno") ,  new ZPCityDef((short) 5 ,  "Florida") ,  new ZPCityDef((short) 6 ,  "Lavalleja") ,  new ZPCityDef((short) 7 ,  "Maldonado") ,  new ZPCityDef((short) 8 ,  "Montevideo") ,  new ZPCityDef((short) 9 ,  "Paysandu") ,  new ZPCityDef((short) 10 ,  "Rio Negro") ,  new ZPCityDef((short) 11 ,  "Rivera") ,  new ZPCityDef((short) 12 ,  "Rocha") ,  new ZPCityDef((short) 13 ,  "Salto") ,  new ZPCityDef((short) 14 ,  "San Jose") ,  new ZPCityDef((short) 15 ,  "Soriano") ,  new ZPCityDef((short) 16 ,  "Tacuarembo") ,  new ZPCityDef((short) 17 ,  "Treinta y Tres"))));
        _countries.put((short) 220 ,  new ZPCountryDef((short) 220 ,  "Uzbekistan" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Andijon") ,  new ZPCityDef((short) 1 ,  "Buxoro") ,  new ZPCityDef((short) 2 ,  "Jizzax") ,  new ZPCityDef((short) 3 ,  "Namangan") ,  new ZPCityDef((short) 4 ,  "Navoiy") ,  new ZPCityDef((short) 5 ,  "Qashqadaryo") ,  new ZPCityDef((short) 6 ,  "Qoraqalpog`iston") ,  new ZPCityDef((short) 7 ,  "Samarqand") ,  new ZPCityDef((short) 8 ,  "Sirdaryo") ,  new ZPCityDef((short) 9 ,  "Surxondaryo") ,  new ZPCityDef((short) 10 ,  "Toshkent") ,  new ZPCityDef((short) 11 ,  "Toshkent Shahri") ,  new ZPCityDef((short) 12 ,  "Xorazm"))));
        _countries.put((short) 221 ,  new ZPCountryDef((short) 221 ,  "Vanuatu" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Vanuatu"))));
        _countries.put((short) 222 ,  new ZPCountryDef((short) 222 ,  "Vatican City" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Vatican City"))));
        // Twenty entries with ids 0 to 19. Amazonas at id 0 here matches Peru's id 0 in both id
        // and name, yet the two are still told apart by the country id.
        _countries.put((short) 223 ,  new ZPCountryDef((short) 223 ,  "Venezuela" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Amazonas") ,  new ZPCityDef((short) 1 ,  "Anzoategui") ,  new ZPCityDef((short) 2 ,  "Apure") ,  new ZPCityDef((short) 3 ,  "Aragua") ,  new ZPCityDef((short) 4 ,  "Barinas") ,  new ZPCityDef((short) 5 ,  "Bolivar") ,  new ZPCityDef((short) 6 ,  "Carabobo") ,  new ZPCityDef((short) 7 ,  "Falcon") ,  new ZPCityDef((short) 8 ,  "Guarico") ,  new ZPCityDef((short) 9 ,  "Lara") ,  new ZPCityDef((short) 10 ,  "Merida") ,  new ZPCityDef((short) 11 ,  "Miranda") ,  new ZPCityDef((short) 12 ,  "Monagas") ,  new ZPCityDef((short) 13 ,  "Nueva Esparta") ,  new ZPCityDef((short) 14 ,  "Sucre") ,  new ZPCityDef((short) 15 ,  "Tachira") ,  new ZPCityDef((short) 16 ,  "Trujillo") ,  new ZPCityDef((short) 17 ,  "Vargas") ,  new ZPCityDef((short) 18 ,  "Yaracuy") ,  new ZPCityDef((short) 19 ,  "Zulia"))));
        _countries.put((short) 224 ,  new ZPCountryDef((short) 224 ,  "Wallis and Futuna" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Wallis & Futuna"))));
        _countries.put((short) 225 ,  new ZPCountryDef((short) 225 ,  "Yemen" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Yemen"))));
        _countries.put((short) 226 ,  new ZPCountryDef((short) 226 ,  "Zambia" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Central") ,  new ZPCityDef((short) 1 ,  "Eastern") ,  new ZPCityDef((short) 2 ,  "Lusaka") ,  new ZPCityDef((short) 3 ,  "Southern") ,  new ZPCityDef((short) 4 ,  "Western"))));
        // This is the last entry, with id 227. After this put the map holds 228 countries, and
        // getCities returns the empty fallback for any other id, including negative ones and 228.
        _countries.put((short) 227 ,  new ZPCountryDef((short) 227 ,  "Zimbabwe" ,  Arrays.asList(new ZPCityDef((short) 0 ,  "Harare") ,  new ZPCityDef((short) 1 ,  "Manicaland") ,  new ZPCityDef((short) 2 ,  "Mashonaland East") ,  new ZPCityDef((short) 3 ,  "Mashonaland West") ,  new ZPCityDef((short) 4 ,  "Masvingo") ,  new ZPCityDef((short) 5 ,  "Matabeleland North") ,  new ZPCityDef((short) 6 ,  "Matabeleland South") ,  new ZPCityDef((short) 7 ,  "Midlands"))));
    }

    // Struct descriptor passed to writeStructBegin by the standard scheme's write.
    private static final TStruct STRUCT_DESC = new TStruct("ZPCountryDef");
    // Field descriptors for the standard scheme, each pairing a name, a wire type and a field id.
    // The ids 1, 2 and 3 and the types I16, STRING and LIST must match the case labels and type
    // checks in the standard read. Otherwise a written field would be skipped on read as unknown
    // or mistyped.
    private static final TField COUNTRY_ID_FIELD_DESC = new TField("countryId", TType.I16, (short) 1);
    private static final TField LONG_NAME_FIELD_DESC = new TField("longName", TType.STRING, (short) 2);
    private static final TField CITIES_FIELD_DESC = new TField("cities", TType.LIST, (short) 3);

    // Maps a scheme class to the factory for that scheme. read and write look up the class
    // returned by the protocol's getScheme and use the matching entry. A protocol that reports a
    // class not in this map gets null back, and the call fails with NullPointerException before
    // any data is read or written.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    static {
        // The standard scheme writes self-describing fields with id and type headers, so the
        // reader can skip unknown fields and does not depend on field order on the wire.
        schemes.put(StandardScheme.class, new ZPCountryDefStandardSchemeFactory());
        // The tuple scheme writes values only, in a fixed order and with no headers. It casts its
        // protocol to TTupleProtocol, so it is reached only through protocols that report
        // TupleScheme.
        schemes.put(TupleScheme.class, new ZPCountryDefTupleSchemeFactory());
    }

    // The fields are public and may be assigned directly, bypassing the setters. Assigning
    // countryId this way leaves its flag unchanged, so isSetCountryId and compareTo may still
    // treat it as unset, while the standard write sends it regardless. longName and cities need no
    // flag, because null means unset.
    public short countryId; // required
    public String longName; // required
    // This may be the fixed-size list from the static table or an ArrayList created by read,
    // addToCities or the copy constructor. The growing methods work only with the latter.
    public List<ZPCityDef> cities; // required

    static {
        // EnumMap keeps its entries in _Fields declaration order. Each entry records the field
        // name, REQUIRED and the wire type, and cities is described as a list of ZPCityDef
        // structs.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.COUNTRY_ID, new FieldMetaData("countryId", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.LONG_NAME, new FieldMetaData("longName", TFieldRequirementType.REQUIRED,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CITIES, new FieldMetaData("cities", TFieldRequirementType.REQUIRED,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ZPCityDef.class))));
        // The map is wrapped read-only and registered with FieldMetaData under this class, so
        // generic Thrift code can look up the field descriptions from the class alone.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ZPCountryDef.class, metaDataMap);
    }

    /**
     * Returns the cities of the registered country, or an empty list if the country is unknown.
     */
    public static List<ZPCityDef> getCities(short countryId) {
        // The fallback list is created on every call, even when the id is found. It is a fresh
        // mutable ArrayList, so adding to it changes nothing shared. Example: getCities((short)
        // 228) finds no entry and returns this empty list, while getCities((short) 0) returns the
        // 63-element list stored in the table.
        List<ZPCityDef> empty = new ArrayList<ZPCityDef>();
        ZPCountryDef def = _countries.get(countryId);
        if (def != null) {
            // Returns the stored list itself, shared with every other caller. Calling set on it
            // changes the table for everyone, and add or remove throws because the table lists
            // come from Arrays.asList. A caller that needs an editable copy can call deepCopy on
            // the country and read its cities.
            return def.cities;
        }
        return empty;
    }

    // Leaves every field unset: countryId is 0 with its flag clear, and longName and cities are
    // null. Such an instance fails validate, so it must be filled by the setters or by read before
    // it is written.
    public ZPCountryDef() {
    }

    // Marks countryId as set, but stores longName and cities by reference without copying. For the
    // table entries that reference is the fixed-size list from Arrays.asList. Passing a null name
    // or list leaves that field unset, and a later standard write then fails validate.
    public ZPCountryDef(short countryId, String longName, List<ZPCityDef> cities) {
        this();
        this.countryId = countryId;
        setCountryIdIsSet(true);
        this.longName = longName;
        this.cities = cities;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ZPCountryDef(ZPCountryDef other) {
        // Copies the set-flags before the value, so the copy reports countryId as set exactly when
        // the source does. The String is shared, which is harmless because Strings are immutable.
        __isset_bitfield = other.__isset_bitfield;
        this.countryId = other.countryId;
        if (other.isSetLongName()) {
            this.longName = other.longName;
        }
        if (other.isSetCities()) {
            // Builds a new ArrayList and fills it, in order, with a ZPCityDef copy of each
            // element. The copy's list is therefore a different object and can grow even when the
            // source list is fixed-size.
            List<ZPCityDef> __this__cities = new ArrayList<ZPCityDef>();
            for (ZPCityDef other_element : other.cities) {
                __this__cities.add(new ZPCityDef(other_element));
            }
            this.cities = __this__cities;
        }
    }

    // Declared by TBase and delegated to the copy constructor. This is how to get an editable city
    // list out of a table entry without touching the shared one.
    public ZPCountryDef deepCopy() {
        return new ZPCountryDef(this);
    }

    @Override
    public void clear() {
        // Returns the struct to the no-arg state by clearing the flag, zeroing the value and
        // dropping both references. The struct then fails validate until longName and cities are
        // set again.
        setCountryIdIsSet(false);
        this.countryId = 0;
        this.longName = null;
        this.cities = null;
    }

    public short getCountryId() {
        return this.countryId;
    }

    // Sets the value and its flag together and returns this, so calls can be chained, as in new
    // ZPCountryDef().setCountryId((short) 3).setLongName(name).
    public ZPCountryDef setCountryId(short countryId) {
        this.countryId = countryId;
        setCountryIdIsSet(true);
        return this;
    }

    public void unsetCountryId() {
        // Clears bit 0 only. countryId keeps its old value, so getCountryId still returns it while
        // isSetCountryId returns false.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    /**
     * Returns true if field countryId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCountryId() {
        // Tests bit 0 of the bitfield: a byte of 1 gives true, and 0 gives false.
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setCountryIdIsSet(boolean value) {
        // EncodingUtils.setBit returns the updated byte rather than changing its argument, so the
        // result must be stored back into the field.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    public String getLongName() {
        return this.longName;
    }

    // Unlike setCountryId, this has no flag to update: a non-null argument makes the field set,
    // and null unsets it.
    public ZPCountryDef setLongName(String longName) {
        this.longName = longName;
        return this;
    }

    public void unsetLongName() {
        this.longName = null;
    }

    /**
     * Returns true if field longName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLongName() {
        return this.longName != null;
    }

    // Only false has an effect. true is a no-op because a name counts as set only when it is
    // non-null, so a flag cannot be set without a value. Both reads call this with true right
    // after assigning the field.
    public void setLongNameIsSet(boolean value) {
        if (!value) {
            this.longName = null;
        }
    }

    public int getCitiesSize() {
        // Null counts as zero, so callers need no null check. For the table entry with id 42 this
        // returns 29.
        return (this.cities == null) ? 0 : this.cities.size();
    }

    public Iterator<ZPCityDef> getCitiesIterator() {
        // Returns null, not an empty iterator, when cities is unset, so callers must check before
        // looping.
        return (this.cities == null) ? null : this.cities.iterator();
    }

    public void addToCities(ZPCityDef elem) {
        // Creates an ArrayList on demand when cities is unset, so the first add on a fresh struct
        // works. When cities already holds a fixed-size list, as every table entry does, the add
        // throws UnsupportedOperationException.
        if (this.cities == null) {
            this.cities = new ArrayList<ZPCityDef>();
        }
        this.cities.add(elem);
    }

    // Returns the field itself, so changes made through the returned list change this struct.
    public List<ZPCityDef> getCities() {
        return this.cities;
    }

    // Stores the reference without copying and returns this for chaining. Passing null unsets the
    // field.
    public ZPCountryDef setCities(List<ZPCityDef> cities) {
        this.cities = cities;
        return this;
    }

    public void unsetCities() {
        this.cities = null;
    }

    /**
     * Returns true if field cities is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCities() {
        return this.cities != null;
    }

    // Mirrors setLongNameIsSet: only false has an effect, clearing the list.
    public void setCitiesIsSet(boolean value) {
        if (!value) {
            this.cities = null;
        }
    }

    // Generic setter used through the _Fields enum. Null unsets the field; otherwise the value is
    // cast to the field's type, and a value of the wrong type fails with ClassCastException.
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case COUNTRY_ID:
                if (value == null) {
                    unsetCountryId();
                } else {
                    // Unboxes a Short, so passing an Integer, for example 5 instead of (short) 5,
                    // fails the cast.
                    setCountryId((Short) value);
                }
                break;

            case LONG_NAME:
                if (value == null) {
                    unsetLongName();
                } else {
                    setLongName((String) value);
                }
                break;

            case CITIES:
                if (value == null) {
                    unsetCities();
                } else {
                    // The cast checks only that value is a List, because generics are erased. A
                    // list of other element types is stored as is and fails later, where its
                    // elements are used as ZPCityDef.
                    setCities((List<ZPCityDef>) value);
                }
                break;

        }
    }

    // Boxes countryId so it fits Object. The stored value is returned even when the flag is clear,
    // so a caller that needs to know whether the field was set must use isSet.
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case COUNTRY_ID:
                return Short.valueOf(getCountryId());

            case LONG_NAME:
                return getLongName();

            case CITIES:
                return getCities();

        }
        // Reached only by a _Fields constant with no case above. The three constants are all
        // covered, and a null field fails earlier with NullPointerException at the switch.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field gets an explicit
        // IllegalArgumentException here.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case COUNTRY_ID:
                return isSetCountryId();
            case LONG_NAME:
                return isSetLongName();
            case CITIES:
                return isSetCities();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Returns false for null or any other type, and delegates to the typed overload for
        // ZPCountryDef.
        if (that == null) {
            return false;
        }
        if (that instanceof ZPCountryDef) {
            return this.equals((ZPCountryDef) that);
        }
        return false;
    }

    public boolean equals(ZPCountryDef that) {
        if (that == null) {
            return false;
        }

        // countryId is treated as present on both sides, so the set-flags are ignored. Two structs
        // with countryId 0, one flagged and one not, are equal on this field.
        boolean this_present_countryId = true;
        boolean that_present_countryId = true;
        if (this_present_countryId || that_present_countryId) {
            if (!(this_present_countryId && that_present_countryId)) {
                return false;
            }
            if (this.countryId != that.countryId) {
                return false;
            }
        }

        // A name is present when it is non-null. Both null counts as equal, exactly one null as
        // unequal, and otherwise String.equals decides.
        boolean this_present_longName = this.isSetLongName();
        boolean that_present_longName = that.isSetLongName();
        if (this_present_longName || that_present_longName) {
            if (!(this_present_longName && that_present_longName)) {
                return false;
            }
            if (!this.longName.equals(that.longName)) {
                return false;
            }
        }

        boolean this_present_cities = this.isSetCities();
        boolean that_present_cities = that.isSetCities();
        if (this_present_cities || that_present_cities) {
            if (!(this_present_cities && that_present_cities)) {
                return false;
            }
            // List.equals compares sizes and then elements pairwise in order, using ZPCityDef's
            // equals. The same cities in another order make the structs unequal, and a fixed-size
            // list equals an ArrayList copy holding equal elements.
            if (!this.cities.equals(that.cities)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, which keeps it consistent with equals
        // whatever the fields hold.
        return 0;
    }

    public int compareTo(ZPCountryDef other) {
        // Different runtime classes, such as a subclass, are ordered by class name before any
        // field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        ZPCountryDef typedOther = (ZPCountryDef) other;

        // Fields are compared in id order. Each is compared first by whether it is set, where
        // unset sorts before set because Boolean false orders before true, and then by value when
        // set on both sides. The first nonzero result is returned. Example: countryId 3 against
        // countryId 7, both flagged, returns a negative value without looking at the names.
        lastComparison = Boolean.valueOf(isSetCountryId()).compareTo(typedOther.isSetCountryId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCountryId()) {
            lastComparison = TBaseHelper.compareTo(this.countryId, typedOther.countryId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLongName()).compareTo(typedOther.isSetLongName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLongName()) {
            lastComparison = TBaseHelper.compareTo(this.longName, typedOther.longName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCities()).compareTo(typedOther.isSetCities());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCities()) {
            // List ordering is delegated to TBaseHelper, and only a tie there lets the method
            // return 0.
            lastComparison = TBaseHelper.compareTo(this.cities, typedOther.cities);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for any id other than 1, 2 and 3, leaving the handling of unknown ids to
        // the caller.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Chooses the scheme from the protocol's getScheme class and reads into this same object.
        // Fields present in the input overwrite the current values. In the standard scheme, fields
        // absent from the input keep their old values.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // A new scheme object is fetched from the factory on each call. The standard path
        // validates before writing anything.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Builds text of the form ZPCountryDef(countryId:4, longName:Andorra, cities:[...]) and
        // prints null for unset references. The list text comes from the list's own toString, and
        // so from ZPCityDef's. countryId is printed even when its flag is clear.
        StringBuilder sb = new StringBuilder("ZPCountryDef(");
        boolean first = true;

        sb.append("countryId:");
        sb.append(this.countryId);
        first = false;
        // first is already false at this point, so the separator is always appended.
        if (!first) sb.append(", ");
        sb.append("longName:");
        if (this.longName == null) {
            sb.append("null");
        } else {
            sb.append(this.longName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cities:");
        if (this.cities == null) {
            sb.append("null");
        } else {
            sb.append(this.cities);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    // Only the reference fields are checked. countryId is a primitive that always holds some
    // value, so its required check lives in the standard read, which tests the flag instead. The
    // exception text embeds toString, so a long city list makes a long message.
    public void validate() throws TException {
        // check for required fields
        if (longName == null) {
            throw new TProtocolException("Required field 'longName' was not present! Struct: " + toString());
        }
        if (cities == null) {
            throw new TProtocolException("Required field 'cities' was not present! Struct: " + toString());
        }
    }

    // Java serialization writes only Thrift compact-protocol bytes to the stream, through the same
    // scheme path as write. A TException, such as a validate failure on a struct without a name,
    // is rethrown as IOException.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization does not run this class's constructors, so the flags are cleared
            // explicitly before reading. The compact protocol selects the standard scheme, whose
            // required check then sees only what the stream carried.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Field identifiers for generic access. Each constant pairs the Thrift field id with the field
    // name used in the metadata and by findByName.
    public enum _Fields implements TFieldIdEnum {
        COUNTRY_ID((short) 1, "countryId"),
        LONG_NAME((short) 2, "longName"),
        CITIES((short) 3, "cities");

        /**
         * Name-to-constant index, filled once when the enum initializes. Lookups are
         * case-sensitive and return null for unknown names.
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
            // Looks up by id with a switch, so no map or boxing is involved. Any id not listed,
            // including 0 and negative values, returns null.
            switch (fieldId) {
                case 1: // COUNTRY_ID
                    return COUNTRY_ID;
                case 2: // LONG_NAME
                    return LONG_NAME;
                case 3: // CITIES
                    return CITIES;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Does the same lookup, but turns a null result into an IllegalArgumentException whose
            // message names the id, for example Field 9 doesn't exist!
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
         * Wire id and schema name for this constant, fixed at construction.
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

    // Reads and writes the field-tagged form for protocols whose getScheme reports StandardScheme,
    // including the compact protocol used by the serialization hooks above.
    private static class ZPCountryDefStandardScheme extends StandardScheme<ZPCountryDef> {

        public void read(TProtocol iprot, ZPCountryDef struct) throws TException {
            TField schemeField;
            // Reads field headers until a STOP marker. Fields may arrive in any order, and each
            // assignment overwrites earlier values, so a repeated id keeps the last one read.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // A known id with the wrong wire type is skipped rather than rejected, and unknown
                // ids are skipped too. In both cases readFieldEnd still runs, so the protocol
                // stays in step with the input.
                switch (schemeField.id) {
                    case 1: // COUNTRY_ID
                        if (schemeField.type == TType.I16) {
                            // The flag is set right after the value because the required check
                            // below reads the flag, not the value.
                            struct.countryId = iprot.readI16();
                            struct.setCountryIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // LONG_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.longName = iprot.readString();
                            struct.setLongNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // CITIES
                        if (schemeField.type == TType.LIST) {
                            {
                                // Allocates the list with the announced size as its capacity, then
                                // reads exactly that many ZPCityDef structs. The field's reference
                                // is replaced rather than added to, so any old list, including a
                                // fixed-size one, is left untouched.
                                TList list = iprot.readListBegin();
                                struct.cities = new ArrayList<ZPCityDef>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    ZPCityDef elem;
                                    elem = new ZPCityDef();
                                    elem.read(iprot);
                                    struct.cities.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            // A no-op for true, since the non-null list already marks the field as
                            // set.
                            struct.setCitiesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetCountryId()) {
                // Reached when no I16 field with id 1 arrived, including when one arrived with
                // another type and was skipped.
                throw new TProtocolException("Required field 'countryId' was not found in serialized data! Struct: " + toString());
            }
            // Checks the name and list next, so a read that returns without an exception leaves
            // all three fields present.
            struct.validate();
        }

        public void write(TProtocol oprot, ZPCountryDef struct) throws TException {
            // Validating before writeStructBegin means a struct missing its name or list throws
            // before any byte reaches the protocol, rather than leaving a half-written struct.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // countryId is written unconditionally, even when its flag is clear, since a primitive
            // cannot be null.
            oprot.writeFieldBegin(COUNTRY_ID_FIELD_DESC);
            oprot.writeI16(struct.countryId);
            oprot.writeFieldEnd();
            // After validate these checks always pass, so both fields are always written on this
            // path.
            if (struct.longName != null) {
                oprot.writeFieldBegin(LONG_NAME_FIELD_DESC);
                oprot.writeString(struct.longName);
                oprot.writeFieldEnd();
            }
            if (struct.cities != null) {
                oprot.writeFieldBegin(CITIES_FIELD_DESC);
                {
                    // Writes the element type and the count, then each city in list order. The
                    // count must equal the number of elements that follow, which holds because
                    // both come from the same list.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.cities.size()));
                    for (ZPCityDef iter : struct.cities) {
                        iter.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the field loop in the reader.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    // Writes bare values in a fixed order with no field headers, so both ends must use the same
    // field list and order. No set-flags are sent, because all three fields are treated as
    // present.
    private static class ZPCountryDefTupleScheme extends TupleScheme<ZPCountryDef> {

        @Override
        public void write(TProtocol prot, ZPCountryDef struct) throws TException {
            // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
            // The schemes lookup routes here only protocols that report TupleScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Unlike the standard write, this path does not call validate, so longName and cities
            // must be non-null before the struct is written.
            oprot.writeI16(struct.countryId);
            oprot.writeString(struct.longName);
            {
                // The count goes out as a plain i32 followed by the elements, and the reader
                // rebuilds a TList from that number.
                oprot.writeI32(struct.cities.size());
                for (ZPCityDef iter : struct.cities) {
                    iter.write(oprot);
                }
            }
        }

        @Override
        public void read(TProtocol prot, ZPCountryDef struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads in exactly the order written: i16, string, i32 count, then that many cities.
            // The flags are set unconditionally, since the tuple form has no way to mark a field
            // as absent.
            struct.countryId = iprot.readI16();
            struct.setCountryIdIsSet(true);
            struct.longName = iprot.readString();
            struct.setLongNameIsSet(true);
            {
                // This TList only holds the count and element type. It is built locally from the
                // i32 that was read, because no list header exists on the wire here.
                TList list = new TList(TType.STRUCT, iprot.readI32());
                struct.cities = new ArrayList<ZPCityDef>(list.size);
                for (int i = 0; i < list.size; ++i) {
                    ZPCityDef elem;
                    elem = new ZPCityDef();
                    elem.read(iprot);
                    struct.cities.add(elem);
                }
            }
            struct.setCitiesIsSet(true);
        }
    }

    private static class ZPCountryDefStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme object for each read or write that looks this factory up.
         */
        public ZPCountryDefStandardScheme getScheme() {
            return new ZPCountryDefStandardScheme();
        }
    }

    private static class ZPCountryDefTupleSchemeFactory implements SchemeFactory {
        /**
         * Likewise returns a new tuple scheme object on every lookup from read or write.
         */
        public ZPCountryDefTupleScheme getScheme() {
            return new ZPCountryDefTupleScheme();
        }
    }

}
