/*
 * Holds the outcome of a map change as a Thrift struct with four fields: a required integer error
 * code, a required long timestamp, and two optional maps keyed by string, one to nested TValue
 * structs and one to integer codes. Values come in through the typed setters, through the generic
 * setFieldValue path keyed by _Fields, or through read(), which decodes a protocol stream field by
 * field. write() encodes the fields back in id order. Presence of the two primitive fields is
 * tracked in a shared bit vector, while a map counts as present whenever it is non-null. Java
 * serialization goes through the same read/write pair using the compact protocol.
 */
package com.quadeno.zing.servicesmap.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

public class TMapChangeResult implements TBase<TMapChangeResult, TMapChangeResult._Fields>, Serializable, Cloneable {
   /**
    * Each descriptor gives the protocol the field name, the wire type code and the field id. The
    * type bytes are Thrift's I32 (8), MAP (13) and I64 (10), and ids 1 to 4 must match both the
    * cases in read() and the _Fields constants.
    */
   private static final TStruct STRUCT_DESC = new TStruct("TMapChangeResult");
   private static final TField ERROR_FIELD_DESC = new TField("error", (byte)8, (short)1);
   private static final TField DATA_MAP_FIELD_DESC = new TField("dataMap", (byte)13, (short)2);
   private static final TField ERROR_MAP_FIELD_DESC = new TField("errorMap", (byte)13, (short)3);
   private static final TField DT_UPDATE_FIELD_DESC = new TField("dtUpdate", (byte)10, (short)4);
   /**
    * These fields are public, but assigning error or dtUpdate directly does not set their bit in
    * __isset_bit_vector. Use the setters so that isSet and compareTo see the value.
    */
   public int error;
   public Map<String, TValue> dataMap;
   public Map<String, Integer> errorMap;
   public long dtUpdate;
   /**
    * These are the bit positions in __isset_bit_vector. The accessors below use the literals 0 and
    * 1, so the two must stay in step.
    */
   private static final int __ERROR_ISSET_ID = 0;
   private static final int __DTUPDATE_ISSET_ID = 1;
   /**
    * Only the two primitive fields need a presence bit, because a primitive cannot be null. The
    * maps use null to mean unset.
    */
   private BitSet __isset_bit_vector = new BitSet(2);
   public static final Map<TMapChangeResult._Fields, FieldMetaData> metaDataMap;

   public TMapChangeResult() {
   }

   /**
    * Both required fields are assigned and flagged present. Both maps stay null, so write() leaves
    * them out until they are filled.
    */
   public TMapChangeResult(int error, long dtUpdate) {
      this();
      this.error = error;
      this.setErrorIsSet(true);
      this.dtUpdate = dtUpdate;
      this.setDtUpdateIsSet(true);
   }

   /**
    * The copy constructor takes the presence bits wholesale, then rebuilds each non-null map in a
    * fresh HashMap so the two structs never share a map instance. Each TValue goes through its
    * copy constructor rather than being shared, while the Integer values of errorMap are reused as
    * they are.
    */
   public TMapChangeResult(TMapChangeResult other) {
      // Clearing first and then OR-ing in other's bits leaves this vector exactly equal to
      // other's.
      this.__isset_bit_vector.clear();
      this.__isset_bit_vector.or(other.__isset_bit_vector);
      this.error = other.error;
      if (other.isSetDataMap()) {
         Map __this__dataMap = new HashMap();
         Iterator dataMapIt = other.dataMap.entrySet().iterator();

         while(dataMapIt.hasNext()) {
            Entry other_element = (Entry)dataMapIt.next();
            String other_element_key = (String)other_element.getKey();
            TValue other_element_value = (TValue)other_element.getValue();
            __this__dataMap.put(other_element_key, new TValue(other_element_value));
         }

         this.dataMap = __this__dataMap;
      }

      if (other.isSetErrorMap()) {
         Map __this__errorMap = new HashMap();
         Iterator errorMapIt = other.errorMap.entrySet().iterator();

         while(errorMapIt.hasNext()) {
            Entry other_element = (Entry)errorMapIt.next();
            String other_element_key = (String)other_element.getKey();
            Integer other_element_value = (Integer)other_element.getValue();
            __this__errorMap.put(other_element_key, other_element_value);
         }

         this.errorMap = __this__errorMap;
      }

      this.dtUpdate = other.dtUpdate;
   }

   /**
    * Goes through the copy constructor, so its per-map copying applies here too.
    */
   public TMapChangeResult deepCopy() {
      return new TMapChangeResult(this);
   }

   /**
    * Returns the instance to the state of the no-argument constructor: both presence bits off,
    * both primitives zero, both maps null.
    */
   public void clear() {
      this.setErrorIsSet(false);
      this.error = 0;
      this.dataMap = null;
      this.errorMap = null;
      this.setDtUpdateIsSet(false);
      this.dtUpdate = 0L;
   }

   public int getError() {
      return this.error;
   }

   /**
    * Setters return this so calls can be chained, and they mark the field present.
    */
   public TMapChangeResult setError(int error) {
      this.error = error;
      this.setErrorIsSet(true);
      return this;
   }

   /**
    * Clears only the presence bit. getError still returns the old value, and equals still compares
    * it.
    */
   public void unsetError() {
      this.__isset_bit_vector.clear(0);
   }

   public boolean isSetError() {
      return this.__isset_bit_vector.get(0);
   }

   public void setErrorIsSet(boolean value) {
      this.__isset_bit_vector.set(0, value);
   }

   /**
    * A null map reports size 0, so callers need no null check just to count entries.
    */
   public int getDataMapSize() {
      return this.dataMap == null ? 0 : this.dataMap.size();
   }

   /**
    * The map is created on the first put, so this works on a fresh instance. A later unsetDataMap
    * drops every entry collected so far.
    */
   public void putToDataMap(String key, TValue val) {
      if (this.dataMap == null) {
         this.dataMap = new HashMap();
      }

      this.dataMap.put(key, val);
   }

   public Map<String, TValue> getDataMap() {
      return this.dataMap;
   }

   public TMapChangeResult setDataMap(Map<String, TValue> dataMap) {
      this.dataMap = dataMap;
      return this;
   }

   public void unsetDataMap() {
      this.dataMap = null;
   }

   public boolean isSetDataMap() {
      return this.dataMap != null;
   }

   /**
    * Passing true does nothing, because a map's presence is simply being non-null. Only false has
    * an effect: it nulls the map.
    */
   public void setDataMapIsSet(boolean value) {
      if (!value) {
         this.dataMap = null;
      }

   }

   public int getErrorMapSize() {
      return this.errorMap == null ? 0 : this.errorMap.size();
   }

   /**
    * The int value is autoboxed into the Integer-valued map, which is created on first use.
    */
   public void putToErrorMap(String key, int val) {
      if (this.errorMap == null) {
         this.errorMap = new HashMap();
      }

      this.errorMap.put(key, val);
   }

   public Map<String, Integer> getErrorMap() {
      return this.errorMap;
   }

   public TMapChangeResult setErrorMap(Map<String, Integer> errorMap) {
      this.errorMap = errorMap;
      return this;
   }

   public void unsetErrorMap() {
      this.errorMap = null;
   }

   public boolean isSetErrorMap() {
      return this.errorMap != null;
   }

   public void setErrorMapIsSet(boolean value) {
      if (!value) {
         this.errorMap = null;
      }

   }

   public long getDtUpdate() {
      return this.dtUpdate;
   }

   public TMapChangeResult setDtUpdate(long dtUpdate) {
      this.dtUpdate = dtUpdate;
      this.setDtUpdateIsSet(true);
      return this;
   }

   public void unsetDtUpdate() {
      this.__isset_bit_vector.clear(1);
   }

   public boolean isSetDtUpdate() {
      return this.__isset_bit_vector.get(1);
   }

   public void setDtUpdateIsSet(boolean value) {
      this.__isset_bit_vector.set(1, value);
   }

   /**
    * This is the generic setter used through _Fields. A null value unsets the field; otherwise the
    * value is cast to the field's boxed type. For example, setFieldValue(DT_UPDATE, 5L) ends in
    * setDtUpdate(5) with bit 1 set, while passing an Integer for DT_UPDATE throws
    * ClassCastException.
    */
   public void setFieldValue(TMapChangeResult._Fields field, Object value) {
      switch(field) {
      case ERROR:
         if (value == null) {
            this.unsetError();
         } else {
            // The cast to Integer is unboxed into setError, so the value must be an Integer, not a
            // Long or Short.
            this.setError((Integer)value);
         }
         break;
      case DATA_MAP:
         if (value == null) {
            this.unsetDataMap();
         } else {
            this.setDataMap((Map)value);
         }
         break;
      case ERROR_MAP:
         if (value == null) {
            this.unsetErrorMap();
         } else {
            this.setErrorMap((Map)value);
         }
         break;
      case DT_UPDATE:
         if (value == null) {
            this.unsetDtUpdate();
         } else {
            this.setDtUpdate((Long)value);
         }
      }

   }

   /**
    * Primitive fields come back boxed even when their bit is clear, so an unset error reads as
    * whatever value it last held (0 after clear). Maps come back as the live reference, not a
    * copy.
    */
   public Object getFieldValue(TMapChangeResult._Fields field) {
      switch(field) {
      case ERROR:
         return this.getError();
      case DATA_MAP:
         return this.getDataMap();
      case ERROR_MAP:
         return this.getErrorMap();
      case DT_UPDATE:
         return this.getDtUpdate();
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * A null field is rejected with IllegalArgumentException before the switch can throw
    * NullPointerException.
    */
   public boolean isSet(TMapChangeResult._Fields field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case ERROR:
            return this.isSetError();
         case DATA_MAP:
            return this.isSetDataMap();
         case ERROR_MAP:
            return this.isSetErrorMap();
         case DT_UPDATE:
            return this.isSetDtUpdate();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Delegates to the typed overload only for TMapChangeResult instances; anything else is
    * unequal.
    */
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof TMapChangeResult ? this.equals((TMapChangeResult)that) : false;
      }
   }

   public boolean equals(TMapChangeResult that) {
      if (that == null) {
         return false;
      } else {
         // required fields are always treated as present
         boolean this_present_error = true;
         boolean that_present_error = true;
         // Because both flags are constant true, this block reduces to comparing the two error
         // values.
         if (this_present_error || that_present_error) {
            if (!this_present_error || !that_present_error) {
               return false;
            }

            if (this.error != that.error) {
               return false;
            }
         }

         // Two maps match only when both are null, or both are non-null and equal by Map.equals,
         // which relies on TValue.equals for dataMap. An empty map differs from null: with {}
         // against null, one flag is true and the other false, so the result is false.
         boolean this_present_dataMap = this.isSetDataMap();
         boolean that_present_dataMap = that.isSetDataMap();
         if (this_present_dataMap || that_present_dataMap) {
            if (!this_present_dataMap || !that_present_dataMap) {
               return false;
            }

            if (!this.dataMap.equals(that.dataMap)) {
               return false;
            }
         }

         boolean this_present_errorMap = this.isSetErrorMap();
         boolean that_present_errorMap = that.isSetErrorMap();
         if (this_present_errorMap || that_present_errorMap) {
            if (!this_present_errorMap || !that_present_errorMap) {
               return false;
            }

            if (!this.errorMap.equals(that.errorMap)) {
               return false;
            }
         }

         // As with error, dtUpdate is compared by value and its presence bit plays no part.
         boolean this_present_dtUpdate = true;
         boolean that_present_dtUpdate = true;
         if (this_present_dtUpdate || that_present_dtUpdate) {
            if (!this_present_dtUpdate || !that_present_dtUpdate) {
               return false;
            }

            if (this.dtUpdate != that.dtUpdate) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * A constant hash keeps equal instances on the same hash code, as equals requires. Every
    * instance falls into the same bucket of a hash-based collection.
    */
   public int hashCode() {
      return 0;
   }

   /**
    * Orders first by class name, then field by field in id order. For each field, unset sorts
    * before set, and values are compared only when both sides are set. Example: if this has error
    * set to 3 and other has error unset, Boolean true versus false gives 1, so this sorts after
    * other. Unlike equals, the presence bits matter here.
    */
   public int compareTo(TMapChangeResult other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetError()).compareTo(other.isSetError());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetError()) {
               lastComparison = TBaseHelper.compareTo(this.error, other.error);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetDataMap()).compareTo(other.isSetDataMap());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetDataMap()) {
                  // Map ordering is delegated entirely to TBaseHelper once both maps are known to
                  // be non-null.
                  lastComparison = TBaseHelper.compareTo(this.dataMap, other.dataMap);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetErrorMap()).compareTo(other.isSetErrorMap());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetErrorMap()) {
                     lastComparison = TBaseHelper.compareTo(this.errorMap, other.errorMap);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetDtUpdate()).compareTo(other.isSetDtUpdate());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetDtUpdate()) {
                        lastComparison = TBaseHelper.compareTo(this.dtUpdate, other.dtUpdate);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     return 0;
                  }
               }
            }
         }
      }
   }

   /**
    * Unknown ids yield null rather than an exception.
    */
   public TMapChangeResult._Fields fieldForId(int fieldId) {
      return TMapChangeResult._Fields.findByThriftId(fieldId);
   }

   /**
    * Decodes one struct from the protocol. Maps present in the stream replace any existing map,
    * and the primitives are assigned and flagged. Unknown field ids are skipped, so data from a
    * writer with extra fields still reads.
    */
   public void read(TProtocol iprot) throws TException {
      TField __field;
      iprot.readStructBegin();
      // read fields until the STOP marker, skipping unknown or mistyped ones
      while(true) {
         __field = iprot.readFieldBegin();
         // Type 0 is Thrift's STOP marker, which ends the struct. The required-field checks run
         // only at that point, so a stream missing field 1 or field 4 fails with
         // TProtocolException after the whole struct has been consumed.
         if (__field.type == 0) {
            iprot.readStructEnd();
            if (!this.isSetError()) {
               throw new TProtocolException("Required field 'error' was not found in serialized data! Struct: " + this.toString());
            }

            if (!this.isSetDtUpdate()) {
               throw new TProtocolException("Required field 'dtUpdate' was not found in serialized data! Struct: " + this.toString());
            }

            this.validate();
            return;
         }

         // Each known id is accepted only with its expected wire type. A mismatched type is
         // skipped like an unknown id, leaving that field unchanged.
         switch(__field.id) {
         case 1:
            if (__field.type == 8) {
               this.error = iprot.readI32();
               this.setErrorIsSet(true);
               break;
            }

            TProtocolUtil.skip(iprot, __field.type);
            break;
         case 2:
            if (__field.type == 13) {
               TMap _map0 = iprot.readMapBegin();
               // Sized at twice the announced entry count so that filling it stays under HashMap's
               // 0.75 load factor and does not rehash. A count of 0 gives an empty map, which
               // still counts as set.
               this.dataMap = new HashMap(2 * _map0.size);

               for(int _i2 = 0; _i2 < _map0.size; ++_i2) {
                  // Each entry is a string key followed by a nested TValue that reads itself from
                  // the same protocol. If a key repeats in the stream, the later value replaces
                  // the earlier one.
                  String _key1 = iprot.readString();
                  TValue _value3 = new TValue();
                  _value3.read(iprot);
                  this.dataMap.put(_key1, _value3);
               }

               iprot.readMapEnd();
               break;
            }

            TProtocolUtil.skip(iprot, __field.type);
            break;
         case 3:
            if (__field.type == 13) {
               TMap _map4 = iprot.readMapBegin();
               this.errorMap = new HashMap(2 * _map4.size);

               for(int _i6 = 0; _i6 < _map4.size; ++_i6) {
                  String _key5 = iprot.readString();
                  // Each value is a 32-bit integer, boxed when stored under its string key.
                  int _value7 = iprot.readI32();
                  this.errorMap.put(_key5, _value7);
               }

               iprot.readMapEnd();
               break;
            }

            TProtocolUtil.skip(iprot, __field.type);
            break;
         case 4:
            if (__field.type == 10) {
               this.dtUpdate = iprot.readI64();
               this.setDtUpdateIsSet(true);
               break;
            }

            TProtocolUtil.skip(iprot, __field.type);
            break;
         default:
            TProtocolUtil.skip(iprot, __field.type);
         }

         // Every field, including skipped ones, is closed before the next field header is read.
         iprot.readFieldEnd();
      }
   }

   /**
    * error and dtUpdate are written unconditionally, even when their presence bits are clear,
    * whereas each map is written only when non-null. Fields go out in id order 1 to 4, followed by
    * the STOP marker that read() waits for.
    */
   public void write(TProtocol oprot) throws TException {
      this.validate();
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ERROR_FIELD_DESC);
      oprot.writeI32(this.error);
      oprot.writeFieldEnd();
      if (this.dataMap != null && this.isSetDataMap()) {
         oprot.writeFieldBegin(DATA_MAP_FIELD_DESC);
         // The map header declares STRING keys (11) and STRUCT values (12). Its count comes from
         // size(), and exactly that many key/value pairs follow.
         oprot.writeMapBegin(new TMap((byte)11, (byte)12, this.dataMap.size()));
         Iterator dataMapIt = this.dataMap.entrySet().iterator();

         while(dataMapIt.hasNext()) {
            Entry _iter8 = (Entry)dataMapIt.next();
            oprot.writeString((String)_iter8.getKey());
            ((TValue)_iter8.getValue()).write(oprot);
         }

         oprot.writeMapEnd();
         oprot.writeFieldEnd();
      }

      if (this.errorMap != null && this.isSetErrorMap()) {
         oprot.writeFieldBegin(ERROR_MAP_FIELD_DESC);
         // STRING keys (11) with I32 values (8). The count again comes from the map's size.
         oprot.writeMapBegin(new TMap((byte)11, (byte)8, this.errorMap.size()));
         Iterator errorMapIt = this.errorMap.entrySet().iterator();

         while(errorMapIt.hasNext()) {
            Entry _iter9 = (Entry)errorMapIt.next();
            oprot.writeString((String)_iter9.getKey());
            // Each value is unboxed before writing, so a null value stored in errorMap throws
            // NullPointerException here.
            oprot.writeI32((Integer)_iter9.getValue());
         }

         oprot.writeMapEnd();
         oprot.writeFieldEnd();
      }

      oprot.writeFieldBegin(DT_UPDATE_FIELD_DESC);
      oprot.writeI64(this.dtUpdate);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   /**
    * error and dtUpdate are always printed, while the maps appear only when non-null. A fresh
    * instance prints as TMapChangeResult(error:0, dtUpdate:0).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("TMapChangeResult(");
      boolean first = true;
      sb.append("error:");
      sb.append(this.error);
      first = false;
      if (this.isSetDataMap()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("dataMap:");
         if (this.dataMap == null) {
            sb.append("null");
         } else {
            sb.append(this.dataMap);
         }

         first = false;
      }

      if (this.isSetErrorMap()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("errorMap:");
         if (this.errorMap == null) {
            sb.append("null");
         } else {
            sb.append(this.errorMap);
         }

         first = false;
      }

      if (!first) {
         sb.append(", ");
      }

      sb.append("dtUpdate:");
      sb.append(this.dtUpdate);
      first = false;
      sb.append(")");
      return sb.toString();
   }

   /**
    * The body is empty, so read() and write() apply no checks beyond read()'s required-field
    * tests.
    */
   public void validate() throws TException {
   }

   /**
    * Java serialization writes the struct in Thrift compact encoding straight onto the object
    * stream instead of the default per-field form. A TException is wrapped so the method keeps the
    * IOException signature.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         // field initializers do not run on deserialization
         this.__isset_bit_vector = new BitSet(1);
         // Decoding with the same compact protocol that writeObject uses is what lets the two
         // round-trip. read() assigns the maps and sets the presence bits.
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // The map is keyed by _Fields. Requirement byte 1 marks error and dtUpdate as required, and
      // 2 marks the maps as optional. The wrapped map is read-only, and addStructMetaDataMap
      // registers it with Thrift under this class.
      Map<TMapChangeResult._Fields, FieldMetaData> tmpMap = new EnumMap(TMapChangeResult._Fields.class);
      tmpMap.put(TMapChangeResult._Fields.ERROR, new FieldMetaData("error", (byte)1, new FieldValueMetaData((byte)8)));
      tmpMap.put(TMapChangeResult._Fields.DATA_MAP, new FieldMetaData("dataMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)11, "TKey"), new StructMetaData((byte)12, TValue.class))));
      tmpMap.put(TMapChangeResult._Fields.ERROR_MAP, new FieldMetaData("errorMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)11, "TKey"), new FieldValueMetaData((byte)8))));
      tmpMap.put(TMapChangeResult._Fields.DT_UPDATE, new FieldMetaData("dtUpdate", (byte)1, new FieldValueMetaData((byte)10)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(TMapChangeResult.class, metaDataMap);
   }

   /**
    * Maps between wire ids, field names and constants. findByThriftId is a plain switch, so it
    * does not depend on byName having been filled.
    */
   public static enum _Fields implements TFieldIdEnum {
      ERROR((short)1, "error"),
      DATA_MAP((short)2, "dataMap"),
      ERROR_MAP((short)3, "errorMap"),
      DT_UPDATE((short)4, "dtUpdate");

      /**
       * Keyed by each constant's field name and filled by the static block below. findByName
       * returns null for a name not in it.
       */
      private static final Map byName = new HashMap();
      private final short _thriftId;
      private final String _fieldName;

      public static TMapChangeResult._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return ERROR;
         case 2:
            return DATA_MAP;
         case 3:
            return ERROR_MAP;
         case 4:
            return DT_UPDATE;
         default:
            return null;
         }
      }

      /**
       * A variant for callers that treat an unknown id as an error rather than as something to
       * skip.
       */
      public static TMapChangeResult._Fields findByThriftIdOrThrow(int fieldId) {
         TMapChangeResult._Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
         } else {
            return fields;
         }
      }

      public static TMapChangeResult._Fields findByName(String name) {
         return (TMapChangeResult._Fields)byName.get(name);
      }

      private _Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this._fieldName = fieldName;
      }

      public short getThriftFieldId() {
         return this._thriftId;
      }

      public String getFieldName() {
         return this._fieldName;
      }

      static {
         // An enum's static initializer runs after all its constants exist, so EnumSet.allOf
         // already sees all four here.
         Iterator fieldsIt = EnumSet.allOf(TMapChangeResult._Fields.class).iterator();

         while(fieldsIt.hasNext()) {
            TMapChangeResult._Fields field = (TMapChangeResult._Fields)fieldsIt.next();
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
