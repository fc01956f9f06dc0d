/*
 * Defines the Thrift wire structs and RPC endpoints for two calls, syn_impImportZProfile and
 * syn_impRemoveZProfile, and each call returns an int. On the calling side, Client and AsyncClient
 * put the arguments into an _args struct, write it as a CALL message, then decode an _result
 * struct whose success field becomes the return value. On the serving side, Processor registers
 * one handler per method name; the handler decodes the _args struct, calls the user's Iface
 * implementation and wraps the int in an _result struct. Every struct picks its encoder from the
 * protocol at each read or write: a StandardScheme for field-tagged protocols or a TupleScheme for
 * TTupleProtocol. Required fields are checked at the end of each standard read and before each
 * standard write.
 */
package com.quadeno.zing.zaloidmw.thrift;

import com.quadeno.zing.zpstdprofile.thrift.TValue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientFactory;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static nested types. Client, AsyncClient, Processor, Iface and AsyncIface each extend
 * the parent service's type of the same role, so the two calls here are added on top of the
 * inherited ones instead of forming a separate service.
 */
public class ZaloIdMW_Import
{
    /**
     * Carries the int reply of syn_impRemoveZProfile in field id 0, the slot the client's recv
     * method reads. The field has default requiredness, so a reply without it still decodes, and
     * the blocking client reports the missing value instead.
     */
    public static class syn_impRemoveZProfile_result
        implements TBase<syn_impRemoveZProfile_result, syn_impRemoveZProfile_result._Fields>, Serializable, Cloneable
    {

        /**
         * Records which primitive fields were assigned, since an int cannot be null. Bit 0 belongs
         * to success, and the accessors below use the literal 0 that matches __SUCCESS_ISSET_ID.
         */
        private byte __isset_bitfield;
        private static final int __SUCCESS_ISSET_ID = 0;
        public int success;
        public static final Map<_Fields, FieldMetaData> metaDataMap;
        private static final TStruct STRUCT_DESC = new TStruct("syn_impRemoveZProfile_result");
        /**
         * Descriptor for the reply slot: type 8 is Thrift's I32, and id 0 is the id the standard
         * reader matches in its switch.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)8, (short)0);
        /**
         * Maps each IScheme class to the factory that builds its encoder. The static block fills
         * it once, and every read and write looks it up.
         */
        private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();


        public int getSuccess()
        {
            return success;
        }

        /**
         * Stores the value and marks it set in one step, so a later write emits the field.
         * Returning this allows chained setters.
         */
        public syn_impRemoveZProfile_result setSuccess(int success)
        {
            this.success = success;
            setSuccessIsSet(true);
            return this;
        }

        /**
         * Clears only the presence bit and leaves the stored int alone, so getSuccess still
         * returns the old number after this call.
         */
        public void unsetSuccess()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
        }

        public boolean isSetSuccess()
        {
            return EncodingUtils.testBit(__isset_bitfield, 0);
        }

        public void setSuccessIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
        }

        /**
         * Generic setter keyed on _Fields. A null value unsets the field; any other value must be
         * an Integer, or the cast throws ClassCastException.
         */
        public void setFieldValue(_Fields field, Object value)
        {
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                if (value == null)
                {
                    unsetSuccess();
                } else
                {
                    setSuccess(((Integer)value).intValue());
                }
                break;
            }
        }

        /**
         * Boxes the stored int even when success is unset, so SUCCESS never yields null. A field
         * outside the switch falls through to IllegalStateException.
         */
        public Object getFieldValue(_Fields field)
        {
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                return Integer.valueOf(getSuccess());
            }
            throw new IllegalStateException();
        }

        /**
         * Presence comes from the bit, not the value. A null field is rejected with
         * IllegalArgumentException before the switch, which would otherwise throw
         * NullPointerException when given a null enum.
         */
        public boolean isSet(_Fields field)
        {
            if (field == null)
            {
                throw new IllegalArgumentException();
            }
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                return isSetSuccess();
            }
            throw new IllegalStateException();
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (obj instanceof syn_impRemoveZProfile_result)
            {
                return equals((syn_impRemoveZProfile_result)obj);
            } else
            {
                return false;
            }
        }

        /**
         * Both presence flags are fixed at true, so success is compared by value and its bit is
         * ignored. For example, a fresh result holding 0 equals one built with setSuccess(0).
         */
        public boolean equals(syn_impRemoveZProfile_result other)
        {
            if (other == null)
            {
                return false;
            }
            boolean thisPresent = true;
            boolean thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (success != other.success)
                {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns the constant 0 for every instance, which agrees with equals whatever the field
         * values are.
         */
        public int hashCode()
        {
            return 0;
        }

        /**
         * Orders by presence first, then by value. Boolean ordering puts an unset success (false)
         * before a set one (true); two set results compare by their ints, so 3 sorts before 7. An
         * object of a different runtime class is ordered by class name.
         */
        public int compareTo(syn_impRemoveZProfile_result other)
        {
            if (!getClass().equals(other.getClass()))
            {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetSuccess())
            {
                lastComparison = TBaseHelper.compareTo(success, other.success);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            return 0;
        }

        public _Fields fieldForId(int fieldId)
        {
            return _Fields.findByThriftId(fieldId);
        }

        /**
         * Looks up the encoder for the scheme class the protocol reports and decodes into this
         * instance. Only the two scheme classes registered in the static block have entries in the
         * map.
         */
        public void read(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
        }

        public void write(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
        }

        /**
         * Prints the stored int even when success is unset, so a fresh instance renders as
         * syn_impRemoveZProfile_result(success:0).
         */
        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder("syn_impRemoveZProfile_result(");
            boolean first = true;
            stringbuilder.append("success:");
            stringbuilder.append(success);
            first = false;
            stringbuilder.append(")");
            return stringbuilder.toString();
        }

        /**
         * Nothing to check here: the only field has default requiredness, so both set and unset
         * are valid states.
         */
        public void validate()
            throws TException
        {
        }

        /**
         * Java serialization hook that writes the object as Thrift compact-protocol bytes over the
         * ObjectOutputStream in place of default field serialization. A TException is wrapped in
         * IOException because that is all the hook may throw.
         */
        private void writeObject(ObjectOutputStream out)
            throws IOException
        {
            try
            {
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
        {
            try
            {
                // Clears the presence bits before decoding, so only fields found in the stream
                // count as set.
                __isset_bitfield = 0;
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        /**
         * Runs once at class load. It registers both encoders and publishes an unmodifiable
         * metadata map in which requirement byte 3 means default requiredness and value type 8
         * means I32. addStructMetaDataMap makes that map available through FieldMetaData for this
         * class.
         */
        static 
        {
            schemes.put(StandardScheme.class, new syn_impRemoveZProfile_resultStandardSchemeFactory());
            schemes.put(TupleScheme.class, new syn_impRemoveZProfile_resultTupleSchemeFactory());
            Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            map.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)8)));
            metaDataMap = Collections.unmodifiableMap(map);
            FieldMetaData.addStructMetaDataMap(syn_impRemoveZProfile_result.class, metaDataMap);
        }



        public syn_impRemoveZProfile_result()
        {
            __isset_bitfield = 0;
        }

        /**
         * Builds a result whose success is already marked set, so a write emits it.
         */
        public syn_impRemoveZProfile_result(int success)
        {
            this();
            this.success = success;
            setSuccessIsSet(true);
        }

        /**
         * Copies the presence bits and the int. That is the whole state, so the copy is fully
         * independent of the source.
         */
        public syn_impRemoveZProfile_result(syn_impRemoveZProfile_result other)
        {
            __isset_bitfield = 0;
            __isset_bitfield = other.__isset_bitfield;
            success = other.success;
        }

        public syn_impRemoveZProfile_result deepCopy()
        {
            return new syn_impRemoveZProfile_result(this);
        }

        /**
         * Returns the instance to its freshly constructed state: bit cleared and value zeroed.
         */
        public void clear()
        {
            setSuccessIsSet(false);
            success = 0;
        }

        private static class syn_impRemoveZProfile_resultTupleSchemeFactory
            implements SchemeFactory
        {

            public syn_impRemoveZProfile_resultTupleScheme getScheme()
            {
                return new syn_impRemoveZProfile_resultTupleScheme();
            }

        }


        /**
         * Positional encoding used with TTupleProtocol. A one-bit BitSet says whether success
         * follows, then the I32 is written only if the bit is set. Reader and writer must keep
         * exactly this order.
         */
        private static class syn_impRemoveZProfile_resultTupleScheme extends TupleScheme<syn_impRemoveZProfile_result>
        {

            public void write(TProtocol protocol, syn_impRemoveZProfile_result struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                BitSet bitset = new BitSet();
                if (struct.isSetSuccess())
                {
                    bitset.set(0);
                }
                // Width 1 because there is one optional field. A set success writes bit 1 and then
                // the int; an unset one writes bit 0 and nothing else.
                tupleProtocol.writeBitSet(bitset, 1);
                if (struct.isSetSuccess())
                {
                    tupleProtocol.writeI32(struct.success);
                }
            }

            public void read(TProtocol protocol, syn_impRemoveZProfile_result struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                // Reads the same one-bit header the writer produced. When bit 0 is clear, the
                // struct keeps its current success value and presence bit.
                BitSet bitset = tupleProtocol.readBitSet(1);
                if (bitset.get(0))
                {
                    struct.success = tupleProtocol.readI32();
                    struct.setSuccessIsSet(true);
                }
            }

        }


        private static class syn_impRemoveZProfile_resultStandardSchemeFactory
            implements SchemeFactory
        {

            public syn_impRemoveZProfile_resultStandardScheme getScheme()
            {
                return new syn_impRemoveZProfile_resultStandardScheme();
            }

        }


        /**
         * Field-tagged encoding: every field carries its id and type, so a reader can skip fields
         * it does not know.
         */
        private static class syn_impRemoveZProfile_resultStandardScheme extends StandardScheme<syn_impRemoveZProfile_result>
        {

            public void read(TProtocol protocol, syn_impRemoveZProfile_result struct)
                throws TException
            {
                protocol.readStructBegin();
                // Reads fields in any order until the STOP marker, type 0. A known id with the
                // expected type is stored; anything else is skipped, so a sender with extra fields
                // still decodes.
                while (true)
                {
                    TField tfield = protocol.readFieldBegin();
                    if (tfield.type == 0)
                    {
                        protocol.readStructEnd();
                        struct.validate();
                        return;
                    }
                    switch (tfield.id)
                    {
                    case 0:
                        // Type 8 is I32. A field 0 of any other type is skipped, not rejected, and
                        // leaves success unset.
                        if (tfield.type == 8)
                        {
                            struct.success = protocol.readI32();
                            struct.setSuccessIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(protocol, tfield.type);
                        break;
                    }
                    protocol.readFieldEnd();
                }
            }

            public void write(TProtocol protocol, syn_impRemoveZProfile_result struct)
                throws TException
            {
                struct.validate();
                protocol.writeStructBegin(syn_impRemoveZProfile_result.STRUCT_DESC);
                // Writes success only when it is marked set. An unset result goes out as an empty
                // struct, and the blocking client then reports a missing result.
                if (struct.isSetSuccess())
                {
                    protocol.writeFieldBegin(syn_impRemoveZProfile_result.SUCCESS_FIELD_DESC);
                    protocol.writeI32(struct.success);
                    protocol.writeFieldEnd();
                }
                // The STOP byte ends the field list that the reader's loop waits for.
                protocol.writeFieldStop();
                protocol.writeStructEnd();
            }

        }


        /**
         * Maps the struct's only field between its Thrift id 0 and its name, for the generic TBase
         * accessors and metadata.
         */
        public enum _Fields
            implements TFieldIdEnum
        {
            SUCCESS((short)0, "success");

            private static final Map<String, _Fields> byName;
            private final String _fieldName;
            private final short _thriftId;

            /**
             * Lookup by wire id. Any id other than 0 returns null, and fieldForId passes that null
             * on unchanged.
             */
            public static _Fields findByThriftId(int fieldId)
            {
                switch (fieldId)
                {
                default:
                    return null;

                case 0:
                    return SUCCESS;
                }
            }

            /**
             * For callers that treat an unknown id as an error: asking for 5 throws
             * IllegalArgumentException with the message "Field 5 doesn't exist!".
             */
            public static _Fields findByThriftIdOrThrow(int fieldId)
            {
                _Fields field = findByThriftId(fieldId);
                if (field == null)
                {
                    throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
                } else
                {
                    return field;
                }
            }

            public static _Fields findByName(String name)
            {
                return byName.get(name);
            }

            public short getThriftFieldId()
            {
                return _thriftId;
            }

            public String getFieldName()
            {
                return _fieldName;
            }

            /**
             * Fills byName once at enum load from each constant's field name. findByName needs an
             * exact match and returns null otherwise.
             */
            static 
            {
                byName = new HashMap<String, _Fields>();
                for (_Fields field : EnumSet.allOf(_Fields.class))
                {
                    byName.put(field.getFieldName(), field);
                }

            }

            private _Fields(short thriftId, String fieldName)
            {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }
        }


    }


    /**
     * Arguments of syn_impRemoveZProfile: a required string key with id 1 and a required I32
     * userId with id 2. A non-null key marks key as present, while userId's presence lives in bit
     * 0 of __isset_bitfield.
     */
    public static class syn_impRemoveZProfile_args
        implements TBase<syn_impRemoveZProfile_args, syn_impRemoveZProfile_args._Fields>, Serializable, Cloneable
    {

        /**
         * Bit index of userId in __isset_bitfield; the accessors below use the matching literal 0.
         */
        private static final int __USERID_ISSET_ID = 0;
        private byte __isset_bitfield;
        public String key;
        public int userId;
        public static final Map<_Fields, FieldMetaData> metaDataMap;
        private static final TStruct STRUCT_DESC = new TStruct("syn_impRemoveZProfile_args");
        /**
         * Type 11 is STRING and type 8 is I32. Ids 1 and 2 must match the cases in the standard
         * reader's switch.
         */
        private static final TField KEY_FIELD_DESC = new TField("key", (byte)11, (short)1);
        private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)8, (short)2);
        private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();


        public String getKey()
        {
            return key;
        }

        /**
         * Touches no presence bit, because a non-null key is itself the presence mark;
         * setKey(null) therefore leaves the field unset.
         */
        public syn_impRemoveZProfile_args setKey(String key)
        {
            this.key = key;
            return this;
        }

        public void unsetKey()
        {
            key = null;
        }

        public boolean isSetKey()
        {
            return key != null;
        }

        /**
         * Only the false case acts, since presence follows from key being non-null. Passing true
         * cannot mark a null key as set.
         */
        public void setKeyIsSet(boolean value)
        {
            if (!value)
            {
                key = null;
            }
        }

        public int getUserId()
        {
            return userId;
        }

        public syn_impRemoveZProfile_args setUserId(int userId)
        {
            this.userId = userId;
            setUserIdIsSet(true);
            return this;
        }

        public void unsetUserId()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
        }

        public boolean isSetUserId()
        {
            return EncodingUtils.testBit(__isset_bitfield, 0);
        }

        public void setUserIdIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
        }

        /**
         * Casts according to the field: KEY expects a String and USER_ID an Integer. A null value
         * unsets either field.
         */
        public void setFieldValue(_Fields field, Object value)
        {
            switch (field)
            {
            default:
                break;

            case KEY:
                if (value == null)
                {
                    unsetKey();
                } else
                {
                    setKey((String)value);
                }
                break;

            case USER_ID:
                if (value == null)
                {
                    unsetUserId();
                } else
                {
                    setUserId(((Integer)value).intValue());
                }
                break;
            }
        }

        /**
         * Returns the key reference as stored, which may be null, and userId boxed even when its
         * bit is clear.
         */
        public Object getFieldValue(_Fields field)
        {
            switch (field)
            {
            default:
                break;

            case KEY:
                return getKey();

            case USER_ID:
                return Integer.valueOf(getUserId());
            }
            throw new IllegalStateException();
        }

        public boolean isSet(_Fields field)
        {
            if (field == null)
            {
                throw new IllegalArgumentException();
            }
            switch (field)
            {
            default:
                break;

            case KEY:
                return isSetKey();

            case USER_ID:
                return isSetUserId();
            }
            throw new IllegalStateException();
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (obj instanceof syn_impRemoveZProfile_args)
            {
                return equals((syn_impRemoveZProfile_args)obj);
            } else
            {
                return false;
            }
        }

        /**
         * key is compared only when at least one side has it, and a key present on one side alone
         * makes the two unequal. userId is compared by value whatever its presence bit says.
         */
        public boolean equals(syn_impRemoveZProfile_args other)
        {
            if (other == null)
            {
                return false;
            }
            boolean thisPresent = isSetKey();
            boolean thatPresent = other.isSetKey();
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (!key.equals(other.key))
                {
                    return false;
                }
            }
            thisPresent = true;
            thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (userId != other.userId)
                {
                    return false;
                }
            }
            return true;
        }

        public int hashCode()
        {
            return 0;
        }

        /**
         * Compares key first, then userId, and returns at the first difference. Within each field
         * an unset value sorts before a set one, and set keys compare as strings, so key "a" sorts
         * before "b".
         */
        public int compareTo(syn_impRemoveZProfile_args other)
        {
            if (!getClass().equals(other.getClass()))
            {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetKey()).compareTo(Boolean.valueOf(other.isSetKey()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetKey())
            {
                lastComparison = TBaseHelper.compareTo(key, other.key);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetUserId())
            {
                lastComparison = TBaseHelper.compareTo(userId, other.userId);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            return 0;
        }

        public _Fields fieldForId(int fieldId)
        {
            return _Fields.findByThriftId(fieldId);
        }

        public void read(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
        }

        public void write(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
        }

        /**
         * Prints null for a missing key and the raw int for userId; a fresh instance renders as
         * syn_impRemoveZProfile_args(key:null, userId:0).
         */
        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder("syn_impRemoveZProfile_args(");
            boolean first = true;
            stringbuilder.append("key:");
            if (key == null)
            {
                stringbuilder.append("null");
            } else
            {
                stringbuilder.append(key);
            }
            first = false;
            if (!first)
            {
                stringbuilder.append(", ");
            }
            stringbuilder.append("userId:");
            stringbuilder.append(userId);
            first = false;
            stringbuilder.append(")");
            return stringbuilder.toString();
        }

        /**
         * Only key can be checked here, because its absence shows as null. The required userId is
         * checked by the standard reader instead, since a primitive has no null. Runs before every
         * standard write and after every standard read.
         */
        public void validate()
            throws TException
        {
            if (key == null)
            {
                throw new TProtocolException((new StringBuilder()).append("Required field 'key' was not present! Struct: ").append(toString()).toString());
            } else
            {
                return;
            }
        }

        private void writeObject(ObjectOutputStream out)
            throws IOException
        {
            try
            {
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
        {
            try
            {
                // Reset so that a userId missing from the stream is not left marked as set from
                // earlier state.
                __isset_bitfield = 0;
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        /**
         * Both fields are registered with requirement byte 1, REQUIRED. userId's metadata also
         * records its typedef name alongside type 8.
         */
        static 
        {
            schemes.put(StandardScheme.class, new syn_impRemoveZProfile_argsStandardSchemeFactory());
            schemes.put(TupleScheme.class, new syn_impRemoveZProfile_argsTupleSchemeFactory());
            Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            map.put(_Fields.KEY, new FieldMetaData("key", (byte)1, new FieldValueMetaData((byte)11)));
            map.put(_Fields.USER_ID, new FieldMetaData("userId", (byte)1, new FieldValueMetaData((byte)8, "ZPUserID")));
            metaDataMap = Collections.unmodifiableMap(map);
            FieldMetaData.addStructMetaDataMap(syn_impRemoveZProfile_args.class, metaDataMap);
        }



        public syn_impRemoveZProfile_args()
        {
            __isset_bitfield = 0;
        }

        /**
         * Marks userId set, but key counts as present only if it is non-null. Passing a null key
         * builds an instance that validate will reject on the next standard write.
         */
        public syn_impRemoveZProfile_args(String key, int userId)
        {
            this();
            this.key = key;
            this.userId = userId;
            setUserIdIsSet(true);
        }

        /**
         * Shares the key string reference instead of copying it. Java strings are immutable, so
         * the copy still cannot be changed through the source.
         */
        public syn_impRemoveZProfile_args(syn_impRemoveZProfile_args other)
        {
            __isset_bitfield = 0;
            __isset_bitfield = other.__isset_bitfield;
            if (other.isSetKey())
            {
                key = other.key;
            }
            userId = other.userId;
        }

        public syn_impRemoveZProfile_args deepCopy()
        {
            return new syn_impRemoveZProfile_args(this);
        }

        /**
         * Nulls key and clears userId's bit and value, which matches the state of the no-argument
         * constructor.
         */
        public void clear()
        {
            key = null;
            setUserIdIsSet(false);
            userId = 0;
        }

        private static class syn_impRemoveZProfile_argsTupleSchemeFactory
            implements SchemeFactory
        {

            public syn_impRemoveZProfile_argsTupleScheme getScheme()
            {
                return new syn_impRemoveZProfile_argsTupleScheme();
            }

        }


        /**
         * Both fields are required, so the tuple form writes them in a fixed order with no
         * presence bits: the string key, then the I32 userId. The reader must consume them in the
         * same order.
         */
        private static class syn_impRemoveZProfile_argsTupleScheme extends TupleScheme<syn_impRemoveZProfile_args>
        {

            public void write(TProtocol protocol, syn_impRemoveZProfile_args struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                tupleProtocol.writeString(struct.key);
                tupleProtocol.writeI32(struct.userId);
            }

            /**
             * Marks both fields present without any check, because the tuple form always carries
             * both.
             */
            public void read(TProtocol protocol, syn_impRemoveZProfile_args struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                struct.key = tupleProtocol.readString();
                struct.setKeyIsSet(true);
                struct.userId = tupleProtocol.readI32();
                struct.setUserIdIsSet(true);
            }

        }


        private static class syn_impRemoveZProfile_argsStandardSchemeFactory
            implements SchemeFactory
        {

            public syn_impRemoveZProfile_argsStandardScheme getScheme()
            {
                return new syn_impRemoveZProfile_argsStandardScheme();
            }

        }


        private static class syn_impRemoveZProfile_argsStandardScheme extends StandardScheme<syn_impRemoveZProfile_args>
        {

            /**
             * Reads fields until STOP, skipping unknown ids and mismatched types. After STOP,
             * requiredness is enforced in two steps: the presence bit for userId here, then
             * validate for key.
             */
            public void read(TProtocol protocol, syn_impRemoveZProfile_args struct)
                throws TException
            {
                protocol.readStructBegin();
                while (true)
                {
                    TField tfield = protocol.readFieldBegin();
                    if (tfield.type == 0)
                    {
                        protocol.readStructEnd();
                        // userId has no null to test, so only its bit shows whether field 2
                        // arrived. A stream that carries just the key fails at this point.
                        if (!struct.isSetUserId())
                        {
                            throw new TProtocolException((new StringBuilder()).append("Required field 'userId' was not found in serialized data! Struct: ").append(toString()).toString());
                        }
                        struct.validate();
                        return;
                    }
                    switch (tfield.id)
                    {
                    case 1:
                        if (tfield.type == 11)
                        {
                            struct.key = protocol.readString();
                            struct.setKeyIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    case 2:
                        if (tfield.type == 8)
                        {
                            struct.userId = protocol.readI32();
                            struct.setUserIdIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(protocol, tfield.type);
                        break;
                    }
                    protocol.readFieldEnd();
                }
            }

            /**
             * validate runs first, so a null key throws TProtocolException before the struct
             * header is written. userId is written unconditionally because it is required.
             */
            public void write(TProtocol protocol, syn_impRemoveZProfile_args struct)
                throws TException
            {
                struct.validate();
                protocol.writeStructBegin(syn_impRemoveZProfile_args.STRUCT_DESC);
                if (struct.key != null)
                {
                    protocol.writeFieldBegin(syn_impRemoveZProfile_args.KEY_FIELD_DESC);
                    protocol.writeString(struct.key);
                    protocol.writeFieldEnd();
                }
                protocol.writeFieldBegin(syn_impRemoveZProfile_args.USER_ID_FIELD_DESC);
                protocol.writeI32(struct.userId);
                protocol.writeFieldEnd();
                protocol.writeFieldStop();
                protocol.writeStructEnd();
            }

        }


        /**
         * Wire ids 1 and 2 map to KEY and USER_ID, and the names match the TField descriptors
         * above.
         */
        public enum _Fields
            implements TFieldIdEnum
        {
            KEY((short)1, "key"),
            USER_ID((short)2, "userId");

            private static final Map<String, _Fields> byName;
            private final String _fieldName;
            private final short _thriftId;

            /**
             * Returns null for any id other than 1 or 2, for example 0 or 3.
             */
            public static _Fields findByThriftId(int fieldId)
            {
                switch (fieldId)
                {
                default:
                    return null;

                case 1:
                    return KEY;

                case 2:
                    return USER_ID;
                }
            }

            public static _Fields findByThriftIdOrThrow(int fieldId)
            {
                _Fields field = findByThriftId(fieldId);
                if (field == null)
                {
                    throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
                } else
                {
                    return field;
                }
            }

            public static _Fields findByName(String name)
            {
                return byName.get(name);
            }

            public short getThriftFieldId()
            {
                return _thriftId;
            }

            public String getFieldName()
            {
                return _fieldName;
            }

            static 
            {
                byName = new HashMap<String, _Fields>();
                for (_Fields field : EnumSet.allOf(_Fields.class))
                {
                    byName.put(field.getFieldName(), field);
                }

            }

            private _Fields(short thriftId, String fieldName)
            {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }
        }


    }


    /**
     * Carries the int reply of syn_impImportZProfile. It follows the same rules as the remove
     * result: success sits in field 0 with type I32 and default requiredness, and presence lives
     * in bit 0.
     */
    public static class syn_impImportZProfile_result
        implements TBase<syn_impImportZProfile_result, syn_impImportZProfile_result._Fields>, Serializable, Cloneable
    {

        /**
         * Presence bits for primitives; bit 0 belongs to success, matching __SUCCESS_ISSET_ID.
         */
        private byte __isset_bitfield;
        private static final int __SUCCESS_ISSET_ID = 0;
        public int success;
        public static final Map<_Fields, FieldMetaData> metaDataMap;
        private static final TStruct STRUCT_DESC = new TStruct("syn_impImportZProfile_result");
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)8, (short)0);
        private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();


        public int getSuccess()
        {
            return success;
        }

        /**
         * Setting the value also sets bit 0, which is what makes the standard and tuple writers
         * emit the field.
         */
        public syn_impImportZProfile_result setSuccess(int success)
        {
            this.success = success;
            setSuccessIsSet(true);
            return this;
        }

        public void unsetSuccess()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
        }

        public boolean isSetSuccess()
        {
            return EncodingUtils.testBit(__isset_bitfield, 0);
        }

        public void setSuccessIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
        }

        /**
         * A null value clears the bit; any other value must be an Integer, or the cast throws
         * ClassCastException.
         */
        public void setFieldValue(_Fields field, Object value)
        {
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                if (value == null)
                {
                    unsetSuccess();
                } else
                {
                    setSuccess(((Integer)value).intValue());
                }
                break;
            }
        }

        public Object getFieldValue(_Fields field)
        {
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                return Integer.valueOf(getSuccess());
            }
            throw new IllegalStateException();
        }

        public boolean isSet(_Fields field)
        {
            if (field == null)
            {
                throw new IllegalArgumentException();
            }
            switch (field)
            {
            default:
                break;

            case SUCCESS:
                return isSetSuccess();
            }
            throw new IllegalStateException();
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (obj instanceof syn_impImportZProfile_result)
            {
                return equals((syn_impImportZProfile_result)obj);
            } else
            {
                return false;
            }
        }

        /**
         * success is compared by value with its presence bit ignored, so an unset result holding 0
         * equals a set one holding 0.
         */
        public boolean equals(syn_impImportZProfile_result other)
        {
            if (other == null)
            {
                return false;
            }
            boolean thisPresent = true;
            boolean thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (success != other.success)
                {
                    return false;
                }
            }
            return true;
        }

        public int hashCode()
        {
            return 0;
        }

        /**
         * Unset sorts before set; two set results compare by their ints, so success 0 sorts before
         * success 1.
         */
        public int compareTo(syn_impImportZProfile_result other)
        {
            if (!getClass().equals(other.getClass()))
            {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetSuccess())
            {
                lastComparison = TBaseHelper.compareTo(success, other.success);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            return 0;
        }

        public _Fields fieldForId(int fieldId)
        {
            return _Fields.findByThriftId(fieldId);
        }

        /**
         * Chooses the standard or tuple encoder from the protocol's scheme class, then decodes
         * into this instance.
         */
        public void read(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
        }

        public void write(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
        }

        /**
         * Shows the stored int whether or not it is marked set.
         */
        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder("syn_impImportZProfile_result(");
            boolean first = true;
            stringbuilder.append("success:");
            stringbuilder.append(success);
            first = false;
            stringbuilder.append(")");
            return stringbuilder.toString();
        }

        public void validate()
            throws TException
        {
        }

        /**
         * Serializes through Thrift compact encoding and rethrows a TException as IOException, the
         * only checked exception the hook may throw.
         */
        private void writeObject(ObjectOutputStream out)
            throws IOException
        {
            try
            {
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
        {
            try
            {
                // Clears the bits first so presence reflects only what the stream contains.
                __isset_bitfield = 0;
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        /**
         * Registers both encoders and metadata once per class load; requirement byte 3 is default
         * requiredness and value type 8 is I32.
         */
        static 
        {
            schemes.put(StandardScheme.class, new syn_impImportZProfile_resultStandardSchemeFactory());
            schemes.put(TupleScheme.class, new syn_impImportZProfile_resultTupleSchemeFactory());
            Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            map.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)8)));
            metaDataMap = Collections.unmodifiableMap(map);
            FieldMetaData.addStructMetaDataMap(syn_impImportZProfile_result.class, metaDataMap);
        }



        public syn_impImportZProfile_result()
        {
            __isset_bitfield = 0;
        }

        public syn_impImportZProfile_result(int success)
        {
            this();
            this.success = success;
            setSuccessIsSet(true);
        }

        /**
         * Copies the bitfield and the int, so the new result is fully independent.
         */
        public syn_impImportZProfile_result(syn_impImportZProfile_result other)
        {
            __isset_bitfield = 0;
            __isset_bitfield = other.__isset_bitfield;
            success = other.success;
        }

        public syn_impImportZProfile_result deepCopy()
        {
            return new syn_impImportZProfile_result(this);
        }

        /**
         * Clears the bit and zeroes the value, the same state as a new instance.
         */
        public void clear()
        {
            setSuccessIsSet(false);
            success = 0;
        }

        private static class syn_impImportZProfile_resultTupleSchemeFactory
            implements SchemeFactory
        {

            public syn_impImportZProfile_resultTupleScheme getScheme()
            {
                return new syn_impImportZProfile_resultTupleScheme();
            }

        }


        /**
         * Tuple layout: a one-bit header saying whether success follows, then the I32 only when
         * that bit is set.
         */
        private static class syn_impImportZProfile_resultTupleScheme extends TupleScheme<syn_impImportZProfile_result>
        {

            public void write(TProtocol protocol, syn_impImportZProfile_result struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                BitSet bitset = new BitSet();
                if (struct.isSetSuccess())
                {
                    bitset.set(0);
                }
                // Bit width 1 matches the single optional field; the reader must ask for the same
                // width.
                tupleProtocol.writeBitSet(bitset, 1);
                if (struct.isSetSuccess())
                {
                    tupleProtocol.writeI32(struct.success);
                }
            }

            public void read(TProtocol protocol, syn_impImportZProfile_result struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                BitSet bitset = tupleProtocol.readBitSet(1);
                // When bit 0 is clear, nothing more is read and success stays as it was.
                if (bitset.get(0))
                {
                    struct.success = tupleProtocol.readI32();
                    struct.setSuccessIsSet(true);
                }
            }

        }


        private static class syn_impImportZProfile_resultStandardSchemeFactory
            implements SchemeFactory
        {

            public syn_impImportZProfile_resultStandardScheme getScheme()
            {
                return new syn_impImportZProfile_resultStandardScheme();
            }

        }


        private static class syn_impImportZProfile_resultStandardScheme extends StandardScheme<syn_impImportZProfile_result>
        {

            public void read(TProtocol protocol, syn_impImportZProfile_result struct)
                throws TException
            {
                protocol.readStructBegin();
                // Loops until a STOP field of type 0. Field 0 of type I32 is stored; other ids and
                // types are skipped so the reply still decodes.
                while (true)
                {
                    TField tfield = protocol.readFieldBegin();
                    if (tfield.type == 0)
                    {
                        protocol.readStructEnd();
                        struct.validate();
                        return;
                    }
                    switch (tfield.id)
                    {
                    case 0:
                        if (tfield.type == 8)
                        {
                            struct.success = protocol.readI32();
                            struct.setSuccessIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(protocol, tfield.type);
                        break;
                    }
                    protocol.readFieldEnd();
                }
            }

            public void write(TProtocol protocol, syn_impImportZProfile_result struct)
                throws TException
            {
                struct.validate();
                protocol.writeStructBegin(syn_impImportZProfile_result.STRUCT_DESC);
                // An unset success is left out, which yields an empty result that the client
                // treats as a missing result.
                if (struct.isSetSuccess())
                {
                    protocol.writeFieldBegin(syn_impImportZProfile_result.SUCCESS_FIELD_DESC);
                    protocol.writeI32(struct.success);
                    protocol.writeFieldEnd();
                }
                protocol.writeFieldStop();
                protocol.writeStructEnd();
            }

        }


        /**
         * Single field SUCCESS with Thrift id 0, the id shared by both reply structs in this
         * service.
         */
        public enum _Fields
            implements TFieldIdEnum
        {
            SUCCESS((short)0, "success");

            private static final Map<String, _Fields> byName;
            private final String _fieldName;
            private final short _thriftId;

            /**
             * Any id except 0 yields null.
             */
            public static _Fields findByThriftId(int fieldId)
            {
                switch (fieldId)
                {
                default:
                    return null;

                case 0:
                    return SUCCESS;
                }
            }

            public static _Fields findByThriftIdOrThrow(int fieldId)
            {
                _Fields field = findByThriftId(fieldId);
                if (field == null)
                {
                    throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
                } else
                {
                    return field;
                }
            }

            public static _Fields findByName(String name)
            {
                return byName.get(name);
            }

            public short getThriftFieldId()
            {
                return _thriftId;
            }

            public String getFieldName()
            {
                return _fieldName;
            }

            static 
            {
                // Built once from every constant, so findByName("success") returns SUCCESS and any
                // other name returns null.
                byName = new HashMap<String, _Fields>();
                for (_Fields field : EnumSet.allOf(_Fields.class))
                {
                    byName.put(field.getFieldName(), field);
                }

            }

            private _Fields(short thriftId, String fieldName)
            {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }
        }


    }


    /**
     * Arguments of syn_impImportZProfile: userId (id 1, I32), zprofile (id 2, nested TValue
     * struct), phoneNumber (id 3, I64) and unvalidatePhone (id 4, bool), all required. The three
     * primitives track presence in bits 0, 1 and 2 of __isset_bitfield, while zprofile is present
     * when its reference is non-null.
     */
    public static class syn_impImportZProfile_args
        implements TBase<syn_impImportZProfile_args, syn_impImportZProfile_args._Fields>, Serializable, Cloneable
    {

        /**
         * Bit 0 is userId, bit 1 phoneNumber and bit 2 unvalidatePhone. A value of 5 (binary 101)
         * means userId and unvalidatePhone are set but phoneNumber is not.
         */
        private byte __isset_bitfield;
        private static final int __UNVALIDATEPHONE_ISSET_ID = 2;
        private static final int __PHONENUMBER_ISSET_ID = 1;
        private static final int __USERID_ISSET_ID = 0;
        public boolean unvalidatePhone;
        public long phoneNumber;
        public TValue zprofile;
        public int userId;
        public static final Map<_Fields, FieldMetaData> metaDataMap;
        private static final TStruct STRUCT_DESC = new TStruct("syn_impImportZProfile_args");
        /**
         * Types here are 8 for I32, 12 for STRUCT, 10 for I64 and 2 for BOOL. Ids 1 to 4 must
         * match the standard reader's switch cases.
         */
        private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)8, (short)1);
        private static final TField ZPROFILE_FIELD_DESC = new TField("zprofile", (byte)12, (short)2);
        private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", (byte)10, (short)3);
        private static final TField UNVALIDATE_PHONE_FIELD_DESC = new TField("unvalidatePhone", (byte)2, (short)4);
        private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();


        public int getUserId()
        {
            return userId;
        }

        /**
         * Setting userId also sets bit 0, which the standard reader's required-field check depends
         * on.
         */
        public syn_impImportZProfile_args setUserId(int userId)
        {
            this.userId = userId;
            setUserIdIsSet(true);
            return this;
        }

        public void unsetUserId()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
        }

        public boolean isSetUserId()
        {
            return EncodingUtils.testBit(__isset_bitfield, 0);
        }

        public void setUserIdIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
        }

        public TValue getZprofile()
        {
            return zprofile;
        }

        /**
         * Stores the reference given without copying it, so later changes to that TValue show up
         * in this struct and in any write made after them.
         */
        public syn_impImportZProfile_args setZprofile(TValue zprofile)
        {
            this.zprofile = zprofile;
            return this;
        }

        public void unsetZprofile()
        {
            zprofile = null;
        }

        public boolean isSetZprofile()
        {
            return zprofile != null;
        }

        public void setZprofileIsSet(boolean value)
        {
            if (!value)
            {
                zprofile = null;
            }
        }

        public long getPhoneNumber()
        {
            return phoneNumber;
        }

        /**
         * Uses bit 1, not bit 0. Each primitive owns its own bit, so unsetting one leaves the
         * others intact.
         */
        public syn_impImportZProfile_args setPhoneNumber(long phoneNumber)
        {
            this.phoneNumber = phoneNumber;
            setPhoneNumberIsSet(true);
            return this;
        }

        public void unsetPhoneNumber()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
        }

        public boolean isSetPhoneNumber()
        {
            return EncodingUtils.testBit(__isset_bitfield, 1);
        }

        public void setPhoneNumberIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
        }

        public boolean isUnvalidatePhone()
        {
            return unvalidatePhone;
        }

        /**
         * Uses bit 2. The stored boolean and its presence bit are separate, so false can still
         * count as set.
         */
        public syn_impImportZProfile_args setUnvalidatePhone(boolean unvalidatePhone)
        {
            this.unvalidatePhone = unvalidatePhone;
            setUnvalidatePhoneIsSet(true);
            return this;
        }

        public void unsetUnvalidatePhone()
        {
            __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 2);
        }

        public boolean isSetUnvalidatePhone()
        {
            return EncodingUtils.testBit(__isset_bitfield, 2);
        }

        public void setUnvalidatePhoneIsSet(boolean value)
        {
            __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
        }

        /**
         * Casts according to the field: Integer for USER_ID, TValue for ZPROFILE, Long for
         * PHONE_NUMBER and Boolean for UNVALIDATE_PHONE. A null value unsets the field, and a
         * wrongly typed value, such as an Integer for PHONE_NUMBER, throws ClassCastException.
         */
        public void setFieldValue(_Fields field, Object value)
        {
            switch (field)
            {
            default:
                break;

            case USER_ID:
                if (value == null)
                {
                    unsetUserId();
                } else
                {
                    setUserId(((Integer)value).intValue());
                }
                break;

            case ZPROFILE:
                if (value == null)
                {
                    unsetZprofile();
                } else
                {
                    setZprofile((TValue)value);
                }
                break;

            case PHONE_NUMBER:
                if (value == null)
                {
                    unsetPhoneNumber();
                } else
                {
                    setPhoneNumber(((Long)value).longValue());
                }
                break;

            case UNVALIDATE_PHONE:
                if (value == null)
                {
                    unsetUnvalidatePhone();
                } else
                {
                    setUnvalidatePhone(((Boolean)value).booleanValue());
                }
                break;
            }
        }

        /**
         * Primitives come back boxed even when unset; zprofile may come back null.
         */
        public Object getFieldValue(_Fields field)
        {
            switch (field)
            {
            default:
                break;

            case USER_ID:
                return Integer.valueOf(getUserId());

            case ZPROFILE:
                return getZprofile();

            case PHONE_NUMBER:
                return Long.valueOf(getPhoneNumber());

            case UNVALIDATE_PHONE:
                return Boolean.valueOf(isUnvalidatePhone());
            }
            throw new IllegalStateException();
        }

        /**
         * Primitives report their bits and zprofile reports whether it is non-null. A null field
         * is rejected before the switch.
         */
        public boolean isSet(_Fields field)
        {
            if (field == null)
            {
                throw new IllegalArgumentException();
            }
            switch (field)
            {
            default:
                break;

            case USER_ID:
                return isSetUserId();

            case ZPROFILE:
                return isSetZprofile();

            case PHONE_NUMBER:
                return isSetPhoneNumber();

            case UNVALIDATE_PHONE:
                return isSetUnvalidatePhone();
            }
            throw new IllegalStateException();
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (obj instanceof syn_impImportZProfile_args)
            {
                return equals((syn_impImportZProfile_args)obj);
            } else
            {
                return false;
            }
        }

        /**
         * The three primitives are compared by value regardless of their presence bits. zprofile
         * is compared with TValue's equals only when at least one side has it, and presence on one
         * side alone is a mismatch.
         */
        public boolean equals(syn_impImportZProfile_args other)
        {
            if (other == null)
            {
                return false;
            }
            boolean thisPresent = true;
            boolean thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (userId != other.userId)
                {
                    return false;
                }
            }
            thisPresent = isSetZprofile();
            thatPresent = other.isSetZprofile();
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (!zprofile.equals(other.zprofile))
                {
                    return false;
                }
            }
            thisPresent = true;
            thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (phoneNumber != other.phoneNumber)
                {
                    return false;
                }
            }
            thisPresent = true;
            thatPresent = true;
            if (thisPresent || thatPresent)
            {
                if (!thisPresent || !thatPresent)
                {
                    return false;
                }
                if (unvalidatePhone != other.unvalidatePhone)
                {
                    return false;
                }
            }
            return true;
        }

        public int hashCode()
        {
            return 0;
        }

        /**
         * Compares in field-id order (userId, zprofile, phoneNumber, unvalidatePhone) and returns
         * at the first difference. For each field, unset sorts before set; for the boolean, false
         * sorts before true.
         */
        public int compareTo(syn_impImportZProfile_args other)
        {
            if (!getClass().equals(other.getClass()))
            {
                return getClass().getName().compareTo(other.getClass().getName());
            }
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetUserId())
            {
                lastComparison = TBaseHelper.compareTo(userId, other.userId);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetZprofile()).compareTo(Boolean.valueOf(other.isSetZprofile()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetZprofile())
            {
                lastComparison = TBaseHelper.compareTo(zprofile, other.zprofile);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(Boolean.valueOf(other.isSetPhoneNumber()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetPhoneNumber())
            {
                lastComparison = TBaseHelper.compareTo(phoneNumber, other.phoneNumber);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetUnvalidatePhone()).compareTo(Boolean.valueOf(other.isSetUnvalidatePhone()));
            if (lastComparison != 0)
            {
                return lastComparison;
            }
            if (isSetUnvalidatePhone())
            {
                lastComparison = TBaseHelper.compareTo(unvalidatePhone, other.unvalidatePhone);
                if (lastComparison != 0)
                {
                    return lastComparison;
                }
            }
            return 0;
        }

        public _Fields fieldForId(int fieldId)
        {
            return _Fields.findByThriftId(fieldId);
        }

        public void read(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
        }

        public void write(TProtocol protocol)
            throws TException
        {
            schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
        }

        /**
         * Lists all four fields in id order. zprofile prints through its own toString or as null,
         * and the primitives print their stored values even when unset.
         */
        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder("syn_impImportZProfile_args(");
            boolean first = true;
            stringbuilder.append("userId:");
            stringbuilder.append(userId);
            first = false;
            if (!first)
            {
                stringbuilder.append(", ");
            }
            stringbuilder.append("zprofile:");
            if (zprofile == null)
            {
                stringbuilder.append("null");
            } else
            {
                stringbuilder.append(zprofile);
            }
            first = false;
            if (!first)
            {
                stringbuilder.append(", ");
            }
            stringbuilder.append("phoneNumber:");
            stringbuilder.append(phoneNumber);
            first = false;
            if (!first)
            {
                stringbuilder.append(", ");
            }
            stringbuilder.append("unvalidatePhone:");
            stringbuilder.append(unvalidatePhone);
            first = false;
            stringbuilder.append(")");
            return stringbuilder.toString();
        }

        /**
         * Only zprofile's requiredness is checked here, because it is the one field whose absence
         * is visible. The TValue is then validated as well, so an invalid nested value fails the
         * whole struct.
         */
        public void validate()
            throws TException
        {
            if (zprofile == null)
            {
                throw new TProtocolException((new StringBuilder()).append("Required field 'zprofile' was not present! Struct: ").append(toString()).toString());
            }
            if (zprofile != null)
            {
                zprofile.validate();
            }
        }

        private void writeObject(ObjectOutputStream out)
            throws IOException
        {
            try
            {
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException
        {
            try
            {
                // Cleared before decoding so that none of the three primitive fields stays marked
                // set unless the stream carries it.
                __isset_bitfield = 0;
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                return;
            }
            catch (TException texception)
            {
                throw new IOException(texception);
            }
        }

        /**
         * All four fields carry requirement byte 1, REQUIRED. zprofile's metadata names TValue as
         * its struct class, and userId and phoneNumber also record their typedef names.
         */
        static 
        {
            schemes.put(StandardScheme.class, new syn_impImportZProfile_argsStandardSchemeFactory());
            schemes.put(TupleScheme.class, new syn_impImportZProfile_argsTupleSchemeFactory());
            Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
            map.put(_Fields.USER_ID, new FieldMetaData("userId", (byte)1, new FieldValueMetaData((byte)8, "ZPUserID")));
            map.put(_Fields.ZPROFILE, new FieldMetaData("zprofile", (byte)1, new StructMetaData((byte)12, TValue.class)));
            map.put(_Fields.PHONE_NUMBER, new FieldMetaData("phoneNumber", (byte)1, new FieldValueMetaData((byte)10, "ZPPhoneNumber")));
            map.put(_Fields.UNVALIDATE_PHONE, new FieldMetaData("unvalidatePhone", (byte)1, new FieldValueMetaData((byte)2)));
            metaDataMap = Collections.unmodifiableMap(map);
            FieldMetaData.addStructMetaDataMap(syn_impImportZProfile_args.class, metaDataMap);
        }



        public syn_impImportZProfile_args()
        {
            __isset_bitfield = 0;
        }

        /**
         * Marks the three primitives set. zprofile counts as present only if the reference passed
         * in is non-null.
         */
        public syn_impImportZProfile_args(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone)
        {
            this();
            this.userId = userId;
            setUserIdIsSet(true);
            this.zprofile = zprofile;
            this.phoneNumber = phoneNumber;
            setPhoneNumberIsSet(true);
            this.unvalidatePhone = unvalidatePhone;
            setUnvalidatePhoneIsSet(true);
        }

        /**
         * Deep-copies zprofile through TValue's copy constructor so the two structs do not share
         * the nested value; the primitives and presence bits are copied directly.
         */
        public syn_impImportZProfile_args(syn_impImportZProfile_args other)
        {
            __isset_bitfield = 0;
            __isset_bitfield = other.__isset_bitfield;
            userId = other.userId;
            if (other.isSetZprofile())
            {
                zprofile = new TValue(other.zprofile);
            }
            phoneNumber = other.phoneNumber;
            unvalidatePhone = other.unvalidatePhone;
        }

        public syn_impImportZProfile_args deepCopy()
        {
            return new syn_impImportZProfile_args(this);
        }

        /**
         * Clears all three bits, zeroes the primitives and drops the zprofile reference.
         */
        public void clear()
        {
            setUserIdIsSet(false);
            userId = 0;
            zprofile = null;
            setPhoneNumberIsSet(false);
            phoneNumber = 0L;
            setUnvalidatePhoneIsSet(false);
            unvalidatePhone = false;
        }

        private static class syn_impImportZProfile_argsTupleSchemeFactory
            implements SchemeFactory
        {

            public syn_impImportZProfile_argsTupleScheme getScheme()
            {
                return new syn_impImportZProfile_argsTupleScheme();
            }

        }


        /**
         * All four fields are required, so the tuple form is positional with no presence header:
         * I32, nested struct, I64, then bool. Reader and writer must keep this order.
         */
        private static class syn_impImportZProfile_argsTupleScheme extends TupleScheme<syn_impImportZProfile_args>
        {

            public void write(TProtocol protocol, syn_impImportZProfile_args struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                tupleProtocol.writeI32(struct.userId);
                // The nested TValue writes itself through the same tuple protocol, between userId
                // and phoneNumber.
                struct.zprofile.write(tupleProtocol);
                tupleProtocol.writeI64(struct.phoneNumber);
                tupleProtocol.writeBool(struct.unvalidatePhone);
            }

            public void read(TProtocol protocol, syn_impImportZProfile_args struct)
                throws TException
            {
                TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
                struct.userId = tupleProtocol.readI32();
                struct.setUserIdIsSet(true);
                // A new TValue is created for each read and filled from the stream, replacing any
                // earlier reference instead of decoding into it.
                struct.zprofile = new TValue();
                struct.zprofile.read(tupleProtocol);
                struct.setZprofileIsSet(true);
                struct.phoneNumber = tupleProtocol.readI64();
                struct.setPhoneNumberIsSet(true);
                struct.unvalidatePhone = tupleProtocol.readBool();
                struct.setUnvalidatePhoneIsSet(true);
            }

        }


        private static class syn_impImportZProfile_argsStandardSchemeFactory
            implements SchemeFactory
        {

            public syn_impImportZProfile_argsStandardScheme getScheme()
            {
                return new syn_impImportZProfile_argsStandardScheme();
            }

        }


        private static class syn_impImportZProfile_argsStandardScheme extends StandardScheme<syn_impImportZProfile_args>
        {

            /**
             * Collects fields in any order until STOP. It then checks the three primitive required
             * fields through their bits, in the order userId, phoneNumber, unvalidatePhone, and
             * validate checks zprofile; the first missing field raises a TProtocolException.
             */
            public void read(TProtocol protocol, syn_impImportZProfile_args struct)
                throws TException
            {
                protocol.readStructBegin();
                while (true)
                {
                    TField tfield = protocol.readFieldBegin();
                    if (tfield.type == 0)
                    {
                        protocol.readStructEnd();
                        if (!struct.isSetUserId())
                        {
                            throw new TProtocolException((new StringBuilder()).append("Required field 'userId' was not found in serialized data! Struct: ").append(toString()).toString());
                        }
                        // A message that carries fields 1, 2 and 4 but not 3 stops here.
                        if (!struct.isSetPhoneNumber())
                        {
                            throw new TProtocolException((new StringBuilder()).append("Required field 'phoneNumber' was not found in serialized data! Struct: ").append(toString()).toString());
                        }
                        if (!struct.isSetUnvalidatePhone())
                        {
                            throw new TProtocolException((new StringBuilder()).append("Required field 'unvalidatePhone' was not found in serialized data! Struct: ").append(toString()).toString());
                        }
                        struct.validate();
                        return;
                    }
                    switch (tfield.id)
                    {
                    case 1:
                        if (tfield.type == 8)
                        {
                            struct.userId = protocol.readI32();
                            struct.setUserIdIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    case 2:
                        // Type 12 is STRUCT. The nested reader consumes the whole TValue,
                        // including its own STOP, before this loop reads the next field.
                        if (tfield.type == 12)
                        {
                            struct.zprofile = new TValue();
                            struct.zprofile.read(protocol);
                            struct.setZprofileIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    case 3:
                        if (tfield.type == 10)
                        {
                            struct.phoneNumber = protocol.readI64();
                            struct.setPhoneNumberIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    case 4:
                        if (tfield.type == 2)
                        {
                            struct.unvalidatePhone = protocol.readBool();
                            struct.setUnvalidatePhoneIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(protocol, tfield.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(protocol, tfield.type);
                        break;
                    }
                    protocol.readFieldEnd();
                }
            }

            /**
             * validate runs first, so a null zprofile aborts the write with TProtocolException.
             * The primitives are always written because they are required, whatever their bits
             * say; a struct built with the no-argument constructor plus setZprofile writes userId
             * 0, phoneNumber 0 and unvalidatePhone false.
             */
            public void write(TProtocol protocol, syn_impImportZProfile_args struct)
                throws TException
            {
                struct.validate();
                protocol.writeStructBegin(syn_impImportZProfile_args.STRUCT_DESC);
                protocol.writeFieldBegin(syn_impImportZProfile_args.USER_ID_FIELD_DESC);
                protocol.writeI32(struct.userId);
                protocol.writeFieldEnd();
                if (struct.zprofile != null)
                {
                    protocol.writeFieldBegin(syn_impImportZProfile_args.ZPROFILE_FIELD_DESC);
                    struct.zprofile.write(protocol);
                    protocol.writeFieldEnd();
                }
                protocol.writeFieldBegin(syn_impImportZProfile_args.PHONE_NUMBER_FIELD_DESC);
                protocol.writeI64(struct.phoneNumber);
                protocol.writeFieldEnd();
                protocol.writeFieldBegin(syn_impImportZProfile_args.UNVALIDATE_PHONE_FIELD_DESC);
                protocol.writeBool(struct.unvalidatePhone);
                protocol.writeFieldEnd();
                protocol.writeFieldStop();
                protocol.writeStructEnd();
            }

        }


        /**
         * Field ids 1 to 4 in declaration order. Each name matches the one in the TField
         * descriptors and in the metadata map.
         */
        public enum _Fields
            implements TFieldIdEnum
        {
            USER_ID((short)1, "userId"),
            ZPROFILE((short)2, "zprofile"),
            PHONE_NUMBER((short)3, "phoneNumber"),
            UNVALIDATE_PHONE((short)4, "unvalidatePhone");

            private static final Map<String, _Fields> byName;
            private final String _fieldName;
            private final short _thriftId;

            /**
             * Any id outside 1 to 4 yields null.
             */
            public static _Fields findByThriftId(int fieldId)
            {
                switch (fieldId)
                {
                default:
                    return null;

                case 1:
                    return USER_ID;

                case 2:
                    return ZPROFILE;

                case 3:
                    return PHONE_NUMBER;

                case 4:
                    return UNVALIDATE_PHONE;
                }
            }

            public static _Fields findByThriftIdOrThrow(int fieldId)
            {
                _Fields field = findByThriftId(fieldId);
                if (field == null)
                {
                    throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
                } else
                {
                    return field;
                }
            }

            public static _Fields findByName(String name)
            {
                return byName.get(name);
            }

            public short getThriftFieldId()
            {
                return _thriftId;
            }

            public String getFieldName()
            {
                return _fieldName;
            }

            static 
            {
                byName = new HashMap<String, _Fields>();
                for (_Fields field : EnumSet.allOf(_Fields.class))
                {
                    byName.put(field.getFieldName(), field);
                }

            }

            private _Fields(short thriftId, String fieldName)
            {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }
        }


    }


    /**
     * Blocking client. Each call writes its request and then waits on the input protocol for the
     * matching reply, using sendBase and receiveBase inherited through the parent client.
     */
    public static class Client extends ZaloIdMW.Client
        implements Iface
    {

        /**
         * send must precede recv on the same connection. The int returned is the success field of
         * the reply struct.
         */
        public int syn_impImportZProfile(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone)
            throws TException
        {
            send_syn_impImportZProfile(userId, zprofile, phoneNumber, unvalidatePhone);
            return recv_syn_impImportZProfile();
        }

        public void send_syn_impImportZProfile(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone)
            throws TException
        {
            // The setters mark every primitive field set, so the required-field checks pass for
            // them. A null zprofile still makes validate throw TProtocolException while the args
            // are being written.
            syn_impImportZProfile_args args = new syn_impImportZProfile_args();
            args.setUserId(userId);
            args.setZprofile(zprofile);
            args.setPhoneNumber(phoneNumber);
            args.setUnvalidatePhone(unvalidatePhone);
            // The method name is the key the server's Processor uses to find the handler, so it
            // must equal the name registered in getProcessMap.
            sendBase("syn_impImportZProfile", args);
        }

        public int recv_syn_impImportZProfile()
            throws TException
        {
            // receiveBase decodes the reply into this struct. A reply without success, such as an
            // empty result struct, raises TApplicationException of type 5, MISSING_RESULT.
            syn_impImportZProfile_result result = new syn_impImportZProfile_result();
            receiveBase(result, "syn_impImportZProfile");
            if (result.isSetSuccess())
            {
                return result.success;
            } else
            {
                throw new TApplicationException(5, "syn_impImportZProfile failed: unknown result");
            }
        }

        /**
         * Same send-then-receive order as the import call; the reply's success int is returned.
         */
        public int syn_impRemoveZProfile(String key, int userId)
            throws TException
        {
            send_syn_impRemoveZProfile(key, userId);
            return recv_syn_impRemoveZProfile();
        }

        public void send_syn_impRemoveZProfile(String key, int userId)
            throws TException
        {
            // A null key leaves the key field unset, which makes validate throw TProtocolException
            // while the args are being written.
            syn_impRemoveZProfile_args args = new syn_impRemoveZProfile_args();
            args.setKey(key);
            args.setUserId(userId);
            sendBase("syn_impRemoveZProfile", args);
        }

        public int recv_syn_impRemoveZProfile()
            throws TException
        {
            // Throws TApplicationException of type 5, MISSING_RESULT, when the decoded reply has
            // no success field.
            syn_impRemoveZProfile_result result = new syn_impRemoveZProfile_result();
            receiveBase(result, "syn_impRemoveZProfile");
            if (result.isSetSuccess())
            {
                return result.success;
            } else
            {
                throw new TApplicationException(5, "syn_impRemoveZProfile failed: unknown result");
            }
        }

        /**
         * Takes separate input and output protocols; the single-argument form below uses one
         * protocol for both directions.
         */
        public Client(TProtocol inProtocol, TProtocol outProtocol)
        {
            super(inProtocol, outProtocol);
        }

        public Client(TProtocol protocol)
        {
            super(protocol, protocol);
        }

        /**
         * Implements TServiceClientFactory so generic code can build this client from one or two
         * protocols.
         */
        public static class Factory
            implements TServiceClientFactory<Client>
        {

            public Client getClient(TProtocol protocol)
            {
                return new Client(protocol);
            }

            public Client getClient(TProtocol inProtocol, TProtocol outProtocol)
            {
                return new Client(inProtocol, outProtocol);
            }
        }
    }


    /**
     * Non-blocking client. Calls are handed to the TAsyncClientManager, and the result is
     * delivered to the callback, which receives the int that the call's getResult() decodes.
     */
    public static class AsyncClient extends ZaloIdMW.AsyncClient
        implements AsyncIface
    {

        /**
         * checkReady rejects a new call while another one is outstanding on this client. The call
         * object is recorded as ___currentMethod before the manager takes it, so the client can
         * track which call the response belongs to.
         */
        public void syn_impImportZProfile(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone, AsyncMethodCallback<Integer> resultHandler)
            throws TException
        {
            checkReady();
            syn_impImportZProfile_call methodCall = new syn_impImportZProfile_call(userId, zprofile, phoneNumber, unvalidatePhone, resultHandler, this, ___protocolFactory, ___transport);
            ___currentMethod = methodCall;
            ___manager.call(methodCall);
        }

        /**
         * Same flow as the import call: readiness check, then the call object is recorded and
         * handed to the manager.
         */
        public void syn_impRemoveZProfile(String key, int userId, AsyncMethodCallback<Integer> resultHandler)
            throws TException
        {
            checkReady();
            syn_impRemoveZProfile_call methodCall = new syn_impRemoveZProfile_call(key, userId, resultHandler, this, ___protocolFactory, ___transport);
            ___currentMethod = methodCall;
            ___manager.call(methodCall);
        }

        public AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport)
        {
            super(protocolFactory, clientManager, transport);
        }

        /**
         * Keeps the shared manager and protocol factory, so each nonblocking transport gets its
         * own AsyncClient with the same settings.
         */
        public static class Factory
            implements TAsyncClientFactory<AsyncClient>
        {

            private TAsyncClientManager clientManager;
            private TProtocolFactory protocolFactory;

            public Factory(TAsyncClientManager clientManager, TProtocolFactory protocolFactory)
            {
                this.clientManager = clientManager;
                this.protocolFactory = protocolFactory;
            }

            public AsyncClient getAsyncClient(TNonblockingTransport transport)
            {
                return new AsyncClient(protocolFactory, clientManager, transport);
            }
        }


        /**
         * Captures the arguments when the call is made, serializes them when the manager asks, and
         * decodes the reply once the response frame has been read.
         */
        public static class syn_impRemoveZProfile_call extends TAsyncMethodCall<Integer>
        {

            private String key;
            private int userId;

            public void write_args(TProtocol protocol)
                throws TException
            {
                // Message type 1 is CALL and the sequence id is 0. The name must match a key in
                // the server's process map.
                protocol.writeMessageBegin(new TMessage("syn_impRemoveZProfile", (byte)1, 0));
                syn_impRemoveZProfile_args args = new syn_impRemoveZProfile_args();
                args.setKey(key);
                args.setUserId(userId);
                args.write(protocol);
                protocol.writeMessageEnd();
            }

            public Integer getResult()
                throws TException
            {
                // The result can be read only after the manager has received the whole response;
                // before that this throws IllegalStateException.
                if (getState() != TAsyncMethodCall.State.RESPONSE_READ)
                {
                    throw new IllegalStateException("Method call not finished!");
                } else
                {
                    // Replays the received frame through an in-memory transport and a temporary
                    // blocking Client, so the same recv logic, missing-result check included,
                    // decodes the reply.
                    TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
                    TProtocol protocol = client.getProtocolFactory().getProtocol(memoryTransport);
                    return (new Client(protocol)).recv_syn_impRemoveZProfile();
                }
            }

            public syn_impRemoveZProfile_call(String key, int userId, AsyncMethodCallback<Integer> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
                throws TException
            {
                // The final false marks the call as not oneway, so the manager waits for a
                // response.
                super(client, protocolFactory, transport, resultHandler, false);
                this.key = key;
                this.userId = userId;
            }
        }


        /**
         * Holds the four import arguments from the moment the call is made until write_args
         * serializes them.
         */
        public static class syn_impImportZProfile_call extends TAsyncMethodCall<Integer>
        {

            private int userId;
            private TValue zprofile;
            private long phoneNumber;
            private boolean unvalidatePhone;

            public void write_args(TProtocol protocol)
                throws TException
            {
                // Writes a CALL message with sequence id 0, then the args struct. validate inside
                // the args write throws if zprofile is null.
                protocol.writeMessageBegin(new TMessage("syn_impImportZProfile", (byte)1, 0));
                syn_impImportZProfile_args args = new syn_impImportZProfile_args();
                args.setUserId(userId);
                args.setZprofile(zprofile);
                args.setPhoneNumber(phoneNumber);
                args.setUnvalidatePhone(unvalidatePhone);
                args.write(protocol);
                protocol.writeMessageEnd();
            }

            public Integer getResult()
                throws TException
            {
                // Valid only in the RESPONSE_READ state; earlier it throws IllegalStateException.
                if (getState() != TAsyncMethodCall.State.RESPONSE_READ)
                {
                    throw new IllegalStateException("Method call not finished!");
                } else
                {
                    // Decodes the buffered response with the client's protocol factory and a
                    // temporary blocking Client, reusing its missing-result check.
                    TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
                    TProtocol protocol = client.getProtocolFactory().getProtocol(memoryTransport);
                    return (new Client(protocol)).recv_syn_impImportZProfile();
                }
            }

            public syn_impImportZProfile_call(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone, AsyncMethodCallback<Integer> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
                throws TException
            {
                // Not oneway, so the manager reads a response before the callback runs.
                super(client, protocolFactory, transport, resultHandler, false);
                this.userId = userId;
                this.zprofile = zprofile;
                this.phoneNumber = phoneNumber;
                this.unvalidatePhone = unvalidatePhone;
            }
        }

    }


    /**
     * Server-side dispatcher. getProcessMap adds one handler per method name, and the inherited
     * processor uses the incoming message name to find a handler and run it against iface.
     */
    public static class Processor<I extends Iface> extends ZaloIdMW.Processor<I>
        implements TProcessor
    {

        private static final Logger LOGGER = LoggerFactory.getLogger(Processor.class.getName());

        /**
         * Adds to the map it receives and returns that same map, so entries a caller already put
         * in it are kept; an entry under either of these two names is replaced.
         */
        private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> map)
        {
            map.put("syn_impImportZProfile", new syn_impImportZProfile<I>());
            map.put("syn_impRemoveZProfile", new syn_impRemoveZProfile<I>());
            return map;
        }


        /**
         * Handler for syn_impRemoveZProfile. The library decodes the request into the struct from
         * getEmptyArgsInstance, calls getResult, and writes the returned struct as the reply.
         */
        public static class syn_impRemoveZProfile<I extends Iface> extends ProcessFunction<I, syn_impRemoveZProfile_args>
        {

            /**
             * false means a reply is always written back, matching the client's blocking recv.
             */
            protected boolean isOneway()
            {
                return false;
            }

            public syn_impRemoveZProfile_result getResult(I iface, syn_impRemoveZProfile_args args)
                throws TException
            {
                // setSuccessIsSet is needed because success is assigned directly. Without the bit,
                // the standard write would leave success out and the client would report a missing
                // result.
                syn_impRemoveZProfile_result result = new syn_impRemoveZProfile_result();
                result.success = iface.syn_impRemoveZProfile(args.key, args.userId);
                result.setSuccessIsSet(true);
                return result;
            }

            /**
             * A fresh instance per request, so decoding one call cannot carry over fields from an
             * earlier one.
             */
            public syn_impRemoveZProfile_args getEmptyArgsInstance()
            {
                return new syn_impRemoveZProfile_args();
            }

            public syn_impRemoveZProfile()
            {
                super("syn_impRemoveZProfile");
            }
        }


        /**
         * Handler for syn_impImportZProfile. It passes the four decoded arguments to iface and
         * returns its int in a result struct.
         */
        public static class syn_impImportZProfile<I extends Iface> extends ProcessFunction<I, syn_impImportZProfile_args>
        {

            /**
             * Two-way call: the result struct is always sent back.
             */
            protected boolean isOneway()
            {
                return false;
            }

            public syn_impImportZProfile_result getResult(I iface, syn_impImportZProfile_args args)
                throws TException
            {
                // Marks success set after assigning it, so the reply carries field 0 and the
                // client's missing-result check passes.
                syn_impImportZProfile_result result = new syn_impImportZProfile_result();
                result.success = iface.syn_impImportZProfile(args.userId, args.zprofile, args.phoneNumber, args.unvalidatePhone);
                result.setSuccessIsSet(true);
                return result;
            }

            /**
             * New, empty args for each request; the required-field checks run while this struct is
             * read.
             */
            public syn_impImportZProfile_args getEmptyArgsInstance()
            {
                return new syn_impImportZProfile_args();
            }

            public syn_impImportZProfile()
            {
                super("syn_impImportZProfile");
            }
        }


        /**
         * Lets a subclass pass a map that already holds more handlers; the two here are added to
         * it before the parent receives it.
         */
        protected Processor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> map)
        {
            super(iface, getProcessMap(map));
        }

        /**
         * Starts from an empty map, so the processor begins with only these two handlers plus
         * whatever the parent processor adds.
         */
        public Processor(I iface)
        {
            super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
        }
    }


    /**
     * Callback form of the two calls, used with the async client. Each call hands its int to
     * resultHandler instead of returning it.
     */
    public static interface AsyncIface extends ZaloIdMW.AsyncIface
    {

        public abstract void syn_impImportZProfile(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone, AsyncMethodCallback<Integer> resultHandler)
            throws TException;

        public abstract void syn_impRemoveZProfile(String key, int userId, AsyncMethodCallback<Integer> resultHandler)
            throws TException;
    }


    /**
     * Contract that a server handler implements and that Client also implements. Processor calls
     * these methods with the decoded arguments and sends back the returned int.
     */
    public static interface Iface extends ZaloIdMW.Iface
    {

        public abstract int syn_impImportZProfile(int userId, TValue zprofile, long phoneNumber, boolean unvalidatePhone)
            throws TException;

        public abstract int syn_impRemoveZProfile(String key, int userId)
            throws TException;
    }

}
