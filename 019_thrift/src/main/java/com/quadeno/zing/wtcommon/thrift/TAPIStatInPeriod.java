/*
 * Holds one set of nine numeric statistics (six 64-bit integers and three doubles) and moves them
 * to and from a Thrift protocol stream. Each value sits in a public field, and a nine-bit vector
 * records which ones have been assigned. The setters, the full constructor and read set those
 * bits, while unset and setFieldValue with null clear them. read fills the fields from a TProtocol
 * and rejects a struct that lacks any of the nine. write sends all nine in field-id order.
 * compareTo orders instances by set bits and then by values, and equals compares values alone.
 */
package com.quadeno.zing.wtcommon.thrift;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Thrift struct with nine fields numbered 1 to 9. The private descriptors, the _Fields enum and
 * metaDataMap must agree on the id, name and wire type of each field, because read dispatches on
 * the numeric id while write emits the descriptors.
 */
public class TAPIStatInPeriod implements TBase<TAPIStatInPeriod, TAPIStatInPeriod._Fields>, Serializable, Cloneable {
    /**
     * Struct descriptor that write passes to writeStructBegin; its name is the struct name carried
     * on the wire.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TAPIStatInPeriod");
    /**
     * Each field descriptor pairs a wire name, a Thrift type and a field id. write sends exactly
     * these, so changing an id or type here also changes what read on the other side must accept.
     */
    private static final TField PERIOD_FIELD_DESC = new TField("period", TType.I64, (short)1);
    private static final TField TOTAL_REQUEST_FIELD_DESC = new TField("totalRequest", TType.I64, (short)2);
    private static final TField TOTAL_TIME_PROCESS_FIELD_DESC = new TField("totalTimeProcess", TType.I64, (short)3);
    private static final TField PEAK_TIME_PROCESS_FIELD_DESC = new TField("peakTimeProcess", TType.I64, (short)4);
    private static final TField TIME_AT_PEAK_TIME_PROCESS_FIELD_DESC = new TField("timeAtPeakTimeProcess", TType.I64, (short)5);
    private static final TField PROCESS_RATE_FIELD_DESC = new TField("processRate", TType.DOUBLE, (short)6);
    private static final TField HIT_RATE_FIELD_DESC = new TField("hitRate", TType.DOUBLE, (short)7);
    private static final TField PEAK_HIT_RATE_FIELD_DESC = new TField("peakHitRate", TType.DOUBLE, (short)8);
    private static final TField TIME_AT_PEAK_HIT_RATE_FIELD_DESC = new TField("timeAtPeakHitRate", TType.I64, (short)9);
    /**
     * The public fields can be assigned directly, but direct assignment leaves the isset bit as it
     * was. compareTo and the required checks in read look only at the bits, not at the values.
     */
    public long period;
    public long totalRequest;
    public long totalTimeProcess;
    public long peakTimeProcess;
    public long timeAtPeakTimeProcess;
    public double processRate;
    public double hitRate;
    public double peakHitRate;
    public long timeAtPeakHitRate;
    /**
     * Bit positions in __isset_bit_vector, one per field, in field-id order. The accessors below
     * use the same positions as literals (0 for period through 8 for timeAtPeakHitRate), so bit n
     * always belongs to field id n + 1.
     */
    private static final int __PERIOD_ISSET_ID = 0;
    private static final int __TOTALREQUEST_ISSET_ID = 1;
    private static final int __TOTALTIMEPROCESS_ISSET_ID = 2;
    private static final int __PEAKTIMEPROCESS_ISSET_ID = 3;
    private static final int __TIMEATPEAKTIMEPROCESS_ISSET_ID = 4;
    private static final int __PROCESSRATE_ISSET_ID = 5;
    private static final int __HITRATE_ISSET_ID = 6;
    private static final int __PEAKHITRATE_ISSET_ID = 7;
    private static final int __TIMEATPEAKHITRATE_ISSET_ID = 8;
    /**
     * One bit per field, all clear at construction. A clear bit only means "not assigned"; the
     * matching field still holds a number, which is zero unless set earlier.
     */
    private BitSet __isset_bit_vector = new BitSet(9);
    /**
     * Read-only map from each field to its metadata, filled once in the static block below and
     * registered with FieldMetaData under this class.
     */
    public static final Map<TAPIStatInPeriod._Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps the entries in _Fields declaration order, which is also field-id order.
        Map<TAPIStatInPeriod._Fields, FieldMetaData> tmpMap = new EnumMap<TAPIStatInPeriod._Fields, FieldMetaData>(TAPIStatInPeriod._Fields.class);
        // Every entry carries the same requirement code and a value type that matches the wire
        // type in the descriptors above: I64 for six fields and DOUBLE for the three rates.
        tmpMap.put(TAPIStatInPeriod._Fields.PERIOD, new FieldMetaData("period", (byte)1, new FieldValueMetaData(TType.I64)));
        tmpMap.put(TAPIStatInPeriod._Fields.TOTAL_REQUEST, new FieldMetaData("totalRequest", (byte)1, new FieldValueMetaData(TType.I64)));
        tmpMap.put(TAPIStatInPeriod._Fields.TOTAL_TIME_PROCESS, new FieldMetaData("totalTimeProcess", (byte)1, new FieldValueMetaData(TType.I64)));
        tmpMap.put(TAPIStatInPeriod._Fields.PEAK_TIME_PROCESS, new FieldMetaData("peakTimeProcess", (byte)1, new FieldValueMetaData(TType.I64)));
        tmpMap.put(TAPIStatInPeriod._Fields.TIME_AT_PEAK_TIME_PROCESS, new FieldMetaData("timeAtPeakTimeProcess", (byte)1, new FieldValueMetaData(TType.I64)));
        tmpMap.put(TAPIStatInPeriod._Fields.PROCESS_RATE, new FieldMetaData("processRate", (byte)1, new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(TAPIStatInPeriod._Fields.HIT_RATE, new FieldMetaData("hitRate", (byte)1, new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(TAPIStatInPeriod._Fields.PEAK_HIT_RATE, new FieldMetaData("peakHitRate", (byte)1, new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(TAPIStatInPeriod._Fields.TIME_AT_PEAK_HIT_RATE, new FieldMetaData("timeAtPeakHitRate", (byte)1, new FieldValueMetaData(TType.I64)));
        // The map is wrapped unmodifiable before publication, so callers cannot add or replace
        // entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally, keyed by this class, when the class is first
        // initialized.
        FieldMetaData.addStructMetaDataMap(TAPIStatInPeriod.class, metaDataMap);
    }

    /**
     * Produces an instance with every isset bit clear. The eight listed fields are zeroed
     * explicitly; period keeps Java's default of 0. An instance built this way and then passed to
     * read must receive all nine fields from the stream, or read throws.
     */
    public TAPIStatInPeriod() {
        this.totalRequest = 0L;
        this.totalTimeProcess = 0L;
        this.peakTimeProcess = 0L;
        this.timeAtPeakTimeProcess = 0L;
        this.processRate = 0.0D;
        this.hitRate = 0.0D;
        this.peakHitRate = 0.0D;
        this.timeAtPeakHitRate = 0L;
    }

    /**
     * Assigns all nine values and sets all nine bits. The result passes the required-field checks
     * in read's contract and compares as fully set in compareTo.
     */
    public TAPIStatInPeriod(long period, long totalRequest, long totalTimeProcess, long peakTimeProcess, long timeAtPeakTimeProcess, double processRate, double hitRate, double peakHitRate, long timeAtPeakHitRate) {
        // Runs the no-argument constructor first; every value it writes is then overwritten by the
        // assignments below.
        this();
        this.period = period;
        this.setPeriodIsSet(true);
        this.totalRequest = totalRequest;
        this.setTotalRequestIsSet(true);
        this.totalTimeProcess = totalTimeProcess;
        this.setTotalTimeProcessIsSet(true);
        this.peakTimeProcess = peakTimeProcess;
        this.setPeakTimeProcessIsSet(true);
        this.timeAtPeakTimeProcess = timeAtPeakTimeProcess;
        this.setTimeAtPeakTimeProcessIsSet(true);
        this.processRate = processRate;
        this.setProcessRateIsSet(true);
        this.hitRate = hitRate;
        this.setHitRateIsSet(true);
        this.peakHitRate = peakHitRate;
        this.setPeakHitRateIsSet(true);
        this.timeAtPeakHitRate = timeAtPeakHitRate;
        this.setTimeAtPeakHitRateIsSet(true);
    }

    /**
     * Copy constructor. It copies the nine primitive values and the isset bits, so later changes
     * to either object do not affect the other. It does not call this(), so the values come only
     * from other.
     */
    public TAPIStatInPeriod(com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod other) {
        // The bit vector is cleared and then OR-ed with the source's bits, which leaves this
        // object with exactly the source's set bits. For example, if other has bits 0 and 6 set,
        // the copy has bits 0 and 6 set and no others.
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.period = other.period;
        this.totalRequest = other.totalRequest;
        this.totalTimeProcess = other.totalTimeProcess;
        this.peakTimeProcess = other.peakTimeProcess;
        this.timeAtPeakTimeProcess = other.timeAtPeakTimeProcess;
        this.processRate = other.processRate;
        this.hitRate = other.hitRate;
        this.peakHitRate = other.peakHitRate;
        this.timeAtPeakHitRate = other.timeAtPeakHitRate;
    }

    /**
     * Returns an independent copy built by the copy constructor, including the isset bits.
     */
    public com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod deepCopy() {
        return new com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod(this);
    }

    /**
     * Resets every value to zero and clears every isset bit.
     */
    public void clear() {
        // The bits are cleared before the values are zeroed. After this call, every isSet method
        // returns false until a setter or read assigns the field again.
        this.__isset_bit_vector.clear();
        this.period = 0L;
        this.totalRequest = 0L;
        this.totalTimeProcess = 0L;
        this.peakTimeProcess = 0L;
        this.timeAtPeakTimeProcess = 0L;
        this.processRate = 0.0D;
        this.hitRate = 0.0D;
        this.peakHitRate = 0.0D;
        this.timeAtPeakHitRate = 0L;
    }

    /**
     * Returns the stored value whether or not its bit is set; an unset field reads as whatever was
     * last stored, initially 0.
     */
    public long getPeriod() {
        return this.period;
    }

    /**
     * Setters store the value and set the matching bit. They return this, so calls can be chained,
     * for example new TAPIStatInPeriod().setPeriod(5).setTotalRequest(3).
     */
    public TAPIStatInPeriod setPeriod(long period) {
        this.period = period;
        this.setPeriodIsSet(true);
        return this;
    }

    /**
     * Clears only the bit and leaves the stored number in place. write still sends that number,
     * because write does not consult the bits.
     */
    public void unsetPeriod() {
        this.__isset_bit_vector.clear(0);
    }

    /**
     * Reports bit 0, which the setter, the full constructor and read set for field id 1.
     */
    public boolean isSetPeriod() {
        return this.__isset_bit_vector.get(0);
    }

    /**
     * Sets or clears bit 0 without touching the value. read and the setters call this right after
     * storing a value.
     */
    public void setPeriodIsSet(boolean val) {
        this.__isset_bit_vector.set(0, val);
    }

    public long getTotalRequest() {
        return this.totalRequest;
    }

    /**
     * Stores totalRequest and sets bit 1.
     */
    public TAPIStatInPeriod setTotalRequest(long totalRequest) {
        this.totalRequest = totalRequest;
        this.setTotalRequestIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; the value stays in totalRequest.
     */
    public void unsetTotalRequest() {
        this.__isset_bit_vector.clear(1);
    }

    public boolean isSetTotalRequest() {
        return this.__isset_bit_vector.get(1);
    }

    public void setTotalRequestIsSet(boolean val) {
        this.__isset_bit_vector.set(1, val);
    }

    public long getTotalTimeProcess() {
        return this.totalTimeProcess;
    }

    /**
     * Stores totalTimeProcess and sets bit 2.
     */
    public TAPIStatInPeriod setTotalTimeProcess(long totalTimeProcess) {
        this.totalTimeProcess = totalTimeProcess;
        this.setTotalTimeProcessIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 only; the value stays in totalTimeProcess.
     */
    public void unsetTotalTimeProcess() {
        this.__isset_bit_vector.clear(2);
    }

    public boolean isSetTotalTimeProcess() {
        return this.__isset_bit_vector.get(2);
    }

    public void setTotalTimeProcessIsSet(boolean val) {
        this.__isset_bit_vector.set(2, val);
    }

    public long getPeakTimeProcess() {
        return this.peakTimeProcess;
    }

    /**
     * Stores peakTimeProcess and sets bit 3.
     */
    public TAPIStatInPeriod setPeakTimeProcess(long peakTimeProcess) {
        this.peakTimeProcess = peakTimeProcess;
        this.setPeakTimeProcessIsSet(true);
        return this;
    }

    /**
     * Clears bit 3 only; the value stays in peakTimeProcess.
     */
    public void unsetPeakTimeProcess() {
        this.__isset_bit_vector.clear(3);
    }

    public boolean isSetPeakTimeProcess() {
        return this.__isset_bit_vector.get(3);
    }

    public void setPeakTimeProcessIsSet(boolean val) {
        this.__isset_bit_vector.set(3, val);
    }

    public long getTimeAtPeakTimeProcess() {
        return this.timeAtPeakTimeProcess;
    }

    /**
     * Stores timeAtPeakTimeProcess and sets bit 4.
     */
    public TAPIStatInPeriod setTimeAtPeakTimeProcess(long timeAtPeakTimeProcess) {
        this.timeAtPeakTimeProcess = timeAtPeakTimeProcess;
        this.setTimeAtPeakTimeProcessIsSet(true);
        return this;
    }

    /**
     * Clears bit 4 only; the value stays in timeAtPeakTimeProcess.
     */
    public void unsetTimeAtPeakTimeProcess() {
        this.__isset_bit_vector.clear(4);
    }

    public boolean isSetTimeAtPeakTimeProcess() {
        return this.__isset_bit_vector.get(4);
    }

    public void setTimeAtPeakTimeProcessIsSet(boolean val) {
        this.__isset_bit_vector.set(4, val);
    }

    public double getProcessRate() {
        return this.processRate;
    }

    /**
     * Stores processRate and sets bit 5, the first of the three double-valued fields.
     */
    public TAPIStatInPeriod setProcessRate(double processRate) {
        this.processRate = processRate;
        this.setProcessRateIsSet(true);
        return this;
    }

    /**
     * Clears bit 5 only; the value stays in processRate.
     */
    public void unsetProcessRate() {
        this.__isset_bit_vector.clear(5);
    }

    public boolean isSetProcessRate() {
        return this.__isset_bit_vector.get(5);
    }

    public void setProcessRateIsSet(boolean val) {
        this.__isset_bit_vector.set(5, val);
    }

    public double getHitRate() {
        return this.hitRate;
    }

    /**
     * Stores hitRate and sets bit 6.
     */
    public TAPIStatInPeriod setHitRate(double hitRate) {
        this.hitRate = hitRate;
        this.setHitRateIsSet(true);
        return this;
    }

    /**
     * Clears bit 6 only; the value stays in hitRate.
     */
    public void unsetHitRate() {
        this.__isset_bit_vector.clear(6);
    }

    public boolean isSetHitRate() {
        return this.__isset_bit_vector.get(6);
    }

    public void setHitRateIsSet(boolean val) {
        this.__isset_bit_vector.set(6, val);
    }

    public double getPeakHitRate() {
        return this.peakHitRate;
    }

    /**
     * Stores peakHitRate and sets bit 7.
     */
    public TAPIStatInPeriod setPeakHitRate(double peakHitRate) {
        this.peakHitRate = peakHitRate;
        this.setPeakHitRateIsSet(true);
        return this;
    }

    /**
     * Clears bit 7 only; the value stays in peakHitRate.
     */
    public void unsetPeakHitRate() {
        this.__isset_bit_vector.clear(7);
    }

    public boolean isSetPeakHitRate() {
        return this.__isset_bit_vector.get(7);
    }

    public void setPeakHitRateIsSet(boolean val) {
        this.__isset_bit_vector.set(7, val);
    }

    public long getTimeAtPeakHitRate() {
        return this.timeAtPeakHitRate;
    }

    /**
     * Stores timeAtPeakHitRate and sets bit 8, the last bit in the vector.
     */
    public TAPIStatInPeriod setTimeAtPeakHitRate(long timeAtPeakHitRate) {
        this.timeAtPeakHitRate = timeAtPeakHitRate;
        this.setTimeAtPeakHitRateIsSet(true);
        return this;
    }

    /**
     * Clears bit 8 only; the value stays in timeAtPeakHitRate.
     */
    public void unsetTimeAtPeakHitRate() {
        this.__isset_bit_vector.clear(8);
    }

    public boolean isSetTimeAtPeakHitRate() {
        return this.__isset_bit_vector.get(8);
    }

    public void setTimeAtPeakHitRateIsSet(boolean val) {
        this.__isset_bit_vector.set(8, val);
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field and a non-null value goes
     * through the typed setter. The value must be a Long for the six integer fields and a Double
     * for the three rates; any other boxed type fails with ClassCastException, so an Integer 5 for
     * PERIOD is rejected.
     */
    public void setFieldValue(TAPIStatInPeriod._Fields field, Object value) {
        switch(field) {
            case PERIOD:
                // Null clears the isset bit only, as unsetPeriod does, so the old number stays
                // stored.
                if (value == null) {
                    this.unsetPeriod();
                } else {
                    // Unboxes and delegates to setPeriod, which also sets bit 0.
                    this.setPeriod(((Long)value).longValue());
                }
                break;
            case TOTAL_REQUEST:
                if (value == null) {
                    this.unsetTotalRequest();
                } else {
                    this.setTotalRequest(((Long)value).longValue());
                }
                break;
            case TOTAL_TIME_PROCESS:
                if (value == null) {
                    this.unsetTotalTimeProcess();
                } else {
                    this.setTotalTimeProcess(((Long)value).longValue());
                }
                break;
            case PEAK_TIME_PROCESS:
                if (value == null) {
                    this.unsetPeakTimeProcess();
                } else {
                    this.setPeakTimeProcess(((Long)value).longValue());
                }
                break;
            case TIME_AT_PEAK_TIME_PROCESS:
                if (value == null) {
                    this.unsetTimeAtPeakTimeProcess();
                } else {
                    this.setTimeAtPeakTimeProcess(((Long)value).longValue());
                }
                break;
            case PROCESS_RATE:
                if (value == null) {
                    this.unsetProcessRate();
                } else {
                    // The rate fields unbox from Double; passing a Long here throws
                    // ClassCastException.
                    this.setProcessRate(((Double)value).doubleValue());
                }
                break;
            case HIT_RATE:
                if (value == null) {
                    this.unsetHitRate();
                } else {
                    this.setHitRate(((Double)value).doubleValue());
                }
                break;
            case PEAK_HIT_RATE:
                if (value == null) {
                    this.unsetPeakHitRate();
                } else {
                    this.setPeakHitRate(((Double)value).doubleValue());
                }
                break;
            case TIME_AT_PEAK_HIT_RATE:
                if (value == null) {
                    this.unsetTimeAtPeakHitRate();
                } else {
                    this.setTimeAtPeakHitRate(((Long)value).longValue());
                }
        }

    }

    /**
     * Generic getter. It boxes the current value into a new Long or Double and returns it even
     * when the field's bit is clear, so callers that need to know whether a value was assigned
     * must ask isSet.
     */
    public Object getFieldValue(TAPIStatInPeriod._Fields field) {
        switch(field) {
            case PERIOD:
                return new Long(this.getPeriod());
            case TOTAL_REQUEST:
                return new Long(this.getTotalRequest());
            case TOTAL_TIME_PROCESS:
                return new Long(this.getTotalTimeProcess());
            case PEAK_TIME_PROCESS:
                return new Long(this.getPeakTimeProcess());
            case TIME_AT_PEAK_TIME_PROCESS:
                return new Long(this.getTimeAtPeakTimeProcess());
            case PROCESS_RATE:
                return new Double(this.getProcessRate());
            case HIT_RATE:
                return new Double(this.getHitRate());
            case PEAK_HIT_RATE:
                return new Double(this.getPeakHitRate());
            case TIME_AT_PEAK_HIT_RATE:
                return new Long(this.getTimeAtPeakHitRate());
            // Reached only by a _Fields constant not listed above. A null field fails earlier with
            // NullPointerException, because Java switches on the enum itself.
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Generic form of the nine isSetX methods, reporting the isset bit for the given field.
     */
    public boolean isSet(TAPIStatInPeriod._Fields field) {
        // Null is rejected here with IllegalArgumentException before the switch is reached.
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case PERIOD:
                    return this.isSetPeriod();
                case TOTAL_REQUEST:
                    return this.isSetTotalRequest();
                case TOTAL_TIME_PROCESS:
                    return this.isSetTotalTimeProcess();
                case PEAK_TIME_PROCESS:
                    return this.isSetPeakTimeProcess();
                case TIME_AT_PEAK_TIME_PROCESS:
                    return this.isSetTimeAtPeakTimeProcess();
                case PROCESS_RATE:
                    return this.isSetProcessRate();
                case HIT_RATE:
                    return this.isSetHitRate();
                case PEAK_HIT_RATE:
                    return this.isSetPeakHitRate();
                case TIME_AT_PEAK_HIT_RATE:
                    return this.isSetTimeAtPeakHitRate();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns false for null or for any object that is not this type, and otherwise delegates to
     * the typed equals.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod?this.equals((com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod)that):false);
    }

    /**
     * Compares all nine values. Each present flag is a constant true, so the isset bits play no
     * part: two instances with the same numbers are equal even if one has bits set and the other
     * does not. compareTo, by contrast, ranks set before unset.
     */
    public boolean equals(com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod that) {
        if(that == null) {
            return false;
        } else {
            // Both flags are constant true, so the inner mismatch test never returns and the check
            // reduces to the value comparison below. The same pattern repeats for each field.
            boolean this_present_period = true;
            boolean that_present_period = true;
            if(this_present_period || that_present_period) {
                if(!this_present_period || !that_present_period) {
                    return false;
                }

                if(this.period != that.period) {
                    return false;
                }
            }

            boolean this_present_totalRequest = true;
            boolean that_present_totalRequest = true;
            if(this_present_totalRequest || that_present_totalRequest) {
                if(!this_present_totalRequest || !that_present_totalRequest) {
                    return false;
                }

                if(this.totalRequest != that.totalRequest) {
                    return false;
                }
            }

            boolean this_present_totalTimeProcess = true;
            boolean that_present_totalTimeProcess = true;
            if(this_present_totalTimeProcess || that_present_totalTimeProcess) {
                if(!this_present_totalTimeProcess || !that_present_totalTimeProcess) {
                    return false;
                }

                if(this.totalTimeProcess != that.totalTimeProcess) {
                    return false;
                }
            }

            boolean this_present_peakTimeProcess = true;
            boolean that_present_peakTimeProcess = true;
            if(this_present_peakTimeProcess || that_present_peakTimeProcess) {
                if(!this_present_peakTimeProcess || !that_present_peakTimeProcess) {
                    return false;
                }

                if(this.peakTimeProcess != that.peakTimeProcess) {
                    return false;
                }
            }

            boolean this_present_timeAtPeakTimeProcess = true;
            boolean that_present_timeAtPeakTimeProcess = true;
            if(this_present_timeAtPeakTimeProcess || that_present_timeAtPeakTimeProcess) {
                if(!this_present_timeAtPeakTimeProcess || !that_present_timeAtPeakTimeProcess) {
                    return false;
                }

                if(this.timeAtPeakTimeProcess != that.timeAtPeakTimeProcess) {
                    return false;
                }
            }

            boolean this_present_processRate = true;
            boolean that_present_processRate = true;
            if(this_present_processRate || that_present_processRate) {
                if(!this_present_processRate || !that_present_processRate) {
                    return false;
                }

                // Doubles are compared with !=, so 0.0 and -0.0 count as equal here.
                if(this.processRate != that.processRate) {
                    return false;
                }
            }

            boolean this_present_hitRate = true;
            boolean that_present_hitRate = true;
            if(this_present_hitRate || that_present_hitRate) {
                if(!this_present_hitRate || !that_present_hitRate) {
                    return false;
                }

                if(this.hitRate != that.hitRate) {
                    return false;
                }
            }

            boolean this_present_peakHitRate = true;
            boolean that_present_peakHitRate = true;
            if(this_present_peakHitRate || that_present_peakHitRate) {
                if(!this_present_peakHitRate || !that_present_peakHitRate) {
                    return false;
                }

                if(this.peakHitRate != that.peakHitRate) {
                    return false;
                }
            }

            boolean this_present_timeAtPeakHitRate = true;
            boolean that_present_timeAtPeakHitRate = true;
            if(this_present_timeAtPeakHitRate || that_present_timeAtPeakHitRate) {
                if(!this_present_timeAtPeakHitRate || !that_present_timeAtPeakHitRate) {
                    return false;
                }

                if(this.timeAtPeakHitRate != that.timeAtPeakHitRate) {
                    return false;
                }
            }

            // All nine values matched.
            return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first, then field by field in id order. For each field, an unset bit
     * sorts before a set one, and when both are set the values decide. The first field that
     * differs determines the result, and 0 means the same bits and, where set, the same values. A
     * null other throws NullPointerException at the getClass call.
     */
    public int compareTo(com.quadeno.zing.wtcommon.thrift.TAPIStatInPeriod other) {
        // Both sides are normally this type; the name comparison only matters for a subclass
        // instance.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts false before true. For example, if this has period unset and
            // other has it set, the result is -1 and this sorts first.
            lastComparison = Boolean.valueOf(this.isSetPeriod()).compareTo(Boolean.valueOf(other.isSetPeriod()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                // Both bits are equal at this point, so checking this side alone is enough. When
                // both are unset, the stored numbers are ignored and comparison moves on to the
                // next field.
                if(this.isSetPeriod()) {
                    // TBaseHelper compares the two longs numerically. For example, a period of 10
                    // against 20 gives a negative result.
                    lastComparison = TBaseHelper.compareTo(this.period, other.period);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetTotalRequest()).compareTo(Boolean.valueOf(other.isSetTotalRequest()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetTotalRequest()) {
                        lastComparison = TBaseHelper.compareTo(this.totalRequest, other.totalRequest);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTotalTimeProcess()).compareTo(Boolean.valueOf(other.isSetTotalTimeProcess()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetTotalTimeProcess()) {
                            lastComparison = TBaseHelper.compareTo(this.totalTimeProcess, other.totalTimeProcess);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetPeakTimeProcess()).compareTo(Boolean.valueOf(other.isSetPeakTimeProcess()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetPeakTimeProcess()) {
                                lastComparison = TBaseHelper.compareTo(this.peakTimeProcess, other.peakTimeProcess);
                                if(lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetTimeAtPeakTimeProcess()).compareTo(Boolean.valueOf(other.isSetTimeAtPeakTimeProcess()));
                            if(lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if(this.isSetTimeAtPeakTimeProcess()) {
                                    lastComparison = TBaseHelper.compareTo(this.timeAtPeakTimeProcess, other.timeAtPeakTimeProcess);
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetProcessRate()).compareTo(Boolean.valueOf(other.isSetProcessRate()));
                                if(lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if(this.isSetProcessRate()) {
                                        // For the three rates, TBaseHelper compares doubles.
                                        lastComparison = TBaseHelper.compareTo(this.processRate, other.processRate);
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetHitRate()).compareTo(Boolean.valueOf(other.isSetHitRate()));
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if(this.isSetHitRate()) {
                                            lastComparison = TBaseHelper.compareTo(this.hitRate, other.hitRate);
                                            if(lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetPeakHitRate()).compareTo(Boolean.valueOf(other.isSetPeakHitRate()));
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if(this.isSetPeakHitRate()) {
                                                lastComparison = TBaseHelper.compareTo(this.peakHitRate, other.peakHitRate);
                                                if(lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetTimeAtPeakHitRate()).compareTo(Boolean.valueOf(other.isSetTimeAtPeakHitRate()));
                                            if(lastComparison != 0) {
                                                return lastComparison;
                                            } else {
                                                if(this.isSetTimeAtPeakHitRate()) {
                                                    lastComparison = TBaseHelper.compareTo(this.timeAtPeakHitRate, other.timeAtPeakHitRate);
                                                    if(lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                // Every field had the same bit and, where set, the
                                                // same value.
                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a numeric field id to its enum constant, returning null for ids outside 1 to 9.
     */
    public TAPIStatInPeriod._Fields fieldForId(int fieldId) {
        return TAPIStatInPeriod._Fields.findByThriftId(fieldId);
    }

    /**
     * Reads one struct from the protocol. Fields may arrive in any order. An id from 1 to 9 with
     * the expected wire type stores the value and sets its bit. A known id with a different wire
     * type, or an unknown id, is skipped without error. A repeated id overwrites the earlier
     * value. The object is not reset first, so bits set before the call also count toward the
     * required checks.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Loops once per field header until the STOP marker ends the struct.
        while(true) {
            TField field = iprot.readFieldBegin();
            // STOP ends the struct. Only then are the required checks applied, in field-id order,
            // and the first missing field throws a TProtocolException that includes toString of
            // the partly filled object.
            if(field.type == TType.STOP) {
                iprot.readStructEnd();
                // Required field 1. With a fresh instance this fails if the stream never carried
                // id 1 as an I64, including the case where it arrived with another type and was
                // skipped.
                if(!this.isSetPeriod()) {
                    throw new TProtocolException("Required field 'period' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetTotalRequest()) {
                    throw new TProtocolException("Required field 'totalRequest' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetTotalTimeProcess()) {
                    throw new TProtocolException("Required field 'totalTimeProcess' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetPeakTimeProcess()) {
                    throw new TProtocolException("Required field 'peakTimeProcess' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetTimeAtPeakTimeProcess()) {
                    throw new TProtocolException("Required field 'timeAtPeakTimeProcess' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetProcessRate()) {
                    throw new TProtocolException("Required field 'processRate' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetHitRate()) {
                    throw new TProtocolException("Required field 'hitRate' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetPeakHitRate()) {
                    throw new TProtocolException("Required field 'peakHitRate' was not found in serialized data! Struct: " + this.toString());
                }
                if(!this.isSetTimeAtPeakHitRate()) {
                    throw new TProtocolException("Required field 'timeAtPeakHitRate' was not found in serialized data! Struct: " + this.toString());
                }
                // Runs after all nine checks pass; it adds no further check here.
                this.validate();
                return;
            }

            // Dispatches on the numeric field id from the header, which must match the ids in the
            // descriptors and in _Fields.
            switch(field.id) {
                case 1:
                    // The type check guards against a peer that sends id 1 with another type. That
                    // value is skipped rather than misread, and the bit stays clear.
                    if(field.type == TType.I64) {
                        this.period = iprot.readI64();
                        this.setPeriodIsSet(true);
                    } else {
                        // TProtocolUtil.skip consumes the value of the given type so that the next
                        // readFieldBegin starts at the following header.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if(field.type == TType.I64) {
                        this.totalRequest = iprot.readI64();
                        this.setTotalRequestIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if(field.type == TType.I64) {
                        this.totalTimeProcess = iprot.readI64();
                        this.setTotalTimeProcessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if(field.type == TType.I64) {
                        this.peakTimeProcess = iprot.readI64();
                        this.setPeakTimeProcessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if(field.type == TType.I64) {
                        this.timeAtPeakTimeProcess = iprot.readI64();
                        this.setTimeAtPeakTimeProcessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    // Ids 6 to 8 expect DOUBLE rather than I64.
                    if(field.type == TType.DOUBLE) {
                        this.processRate = iprot.readDouble();
                        this.setProcessRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if(field.type == TType.DOUBLE) {
                        this.hitRate = iprot.readDouble();
                        this.setHitRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if(field.type == TType.DOUBLE) {
                        this.peakHitRate = iprot.readDouble();
                        this.setPeakHitRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if(field.type == TType.I64) {
                        this.timeAtPeakHitRate = iprot.readI64();
                        this.setTimeAtPeakHitRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are consumed and ignored, which lets this reader accept structs that
                // carry extra fields.
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }

            // Each field, whether stored or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
        }
    }

    /**
     * Writes all nine fields in id order, followed by a STOP marker. It ignores the isset bits, so
     * an unset field is still sent with whatever number it holds. A reader built from this class
     * then receives every id and passes its required checks.
     */
    public void write(TProtocol oprot) throws TException {
        // Runs before anything is written, so an exception from validate leaves the protocol
        // untouched.
        this.validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // Each field is framed by writeFieldBegin with its descriptor and writeFieldEnd, with the
        // value written in between as I64 or Double.
        oprot.writeFieldBegin(PERIOD_FIELD_DESC);
        oprot.writeI64(this.period);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TOTAL_REQUEST_FIELD_DESC);
        oprot.writeI64(this.totalRequest);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TOTAL_TIME_PROCESS_FIELD_DESC);
        oprot.writeI64(this.totalTimeProcess);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PEAK_TIME_PROCESS_FIELD_DESC);
        oprot.writeI64(this.peakTimeProcess);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TIME_AT_PEAK_TIME_PROCESS_FIELD_DESC);
        oprot.writeI64(this.timeAtPeakTimeProcess);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PROCESS_RATE_FIELD_DESC);
        oprot.writeDouble(this.processRate);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(HIT_RATE_FIELD_DESC);
        oprot.writeDouble(this.hitRate);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PEAK_HIT_RATE_FIELD_DESC);
        oprot.writeDouble(this.peakHitRate);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TIME_AT_PEAK_HIT_RATE_FIELD_DESC);
        oprot.writeI64(this.timeAtPeakHitRate);
        oprot.writeFieldEnd();
        // The STOP marker is what read waits for before it checks required fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Builds a single-line summary of all nine values, whether or not they are set. For example,
     * with period 1 and every other field zero, it produces "TAPIStatInPeriod(period:1,
     * totalRequest:0, ... , timeAtPeakHitRate:0)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TAPIStatInPeriod(");
        // first is set to false after each field, so a ", " separator follows every field except
        // the last, where only the closing parenthesis is appended.
        boolean first = true;
        sb.append("period:");
        sb.append(this.period);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("totalRequest:");
        sb.append(this.totalRequest);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("totalTimeProcess:");
        sb.append(this.totalTimeProcess);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("peakTimeProcess:");
        sb.append(this.peakTimeProcess);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("timeAtPeakTimeProcess:");
        sb.append(this.timeAtPeakTimeProcess);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("processRate:");
        sb.append(this.processRate);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("hitRate:");
        sb.append(this.hitRate);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("peakHitRate:");
        sb.append(this.peakHitRate);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("timeAtPeakHitRate:");
        sb.append(this.timeAtPeakHitRate);
        first = false;
        // Closes the parenthesis opened in the builder's initial text.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has an empty body. write calls it before sending and read calls it after the required
     * checks, so any rule added here applies in both directions.
     */
    public void validate() throws TException {
    }

    /**
     * One constant per field, carrying the Thrift field id and the wire name. Declaration order is
     * 1 to 9, which sets the iteration order of metaDataMap and of the byName filling.
     */
    public enum _Fields implements TFieldIdEnum {
        PERIOD((short)1, "period"),
        TOTAL_REQUEST((short)2, "totalRequest"),
        TOTAL_TIME_PROCESS((short)3, "totalTimeProcess"),
        PEAK_TIME_PROCESS((short)4, "peakTimeProcess"),
        TIME_AT_PEAK_TIME_PROCESS((short)5, "timeAtPeakTimeProcess"),
        PROCESS_RATE((short)6, "processRate"),
        HIT_RATE((short)7, "hitRate"),
        PEAK_HIT_RATE((short)8, "peakHitRate"),
        TIME_AT_PEAK_HIT_RATE((short)9, "timeAtPeakHitRate");
        /**
         * Name-to-constant index, filled once by the static block at the end of the enum.
         */
        private static final Map<String, TAPIStatInPeriod._Fields> byName = new HashMap<String, TAPIStatInPeriod._Fields>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Finds a constant by numeric id with an explicit switch. For example, 6 gives
         * PROCESS_RATE.
         */
        public static TAPIStatInPeriod._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return PERIOD;
                case 2:
                    return TOTAL_REQUEST;
                case 3:
                    return TOTAL_TIME_PROCESS;
                case 4:
                    return PEAK_TIME_PROCESS;
                case 5:
                    return TIME_AT_PEAK_TIME_PROCESS;
                case 6:
                    return PROCESS_RATE;
                case 7:
                    return HIT_RATE;
                case 8:
                    return PEAK_HIT_RATE;
                case 9:
                    return TIME_AT_PEAK_HIT_RATE;
                // Ids outside 1 to 9 return null rather than throwing; fieldForId passes that null
                // through.
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException naming
         * the id. For example, 10 gives "Field 10 doesn't exist!".
         */
        public static TAPIStatInPeriod._Fields findByThriftIdOrThrow(int fieldId) {
            TAPIStatInPeriod._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks a field up by its wire name, such as "hitRate". Names are case-sensitive, and an
         * unknown name or null returns null.
         */
        public static TAPIStatInPeriod._Fields findByName(String name) {
            return (TAPIStatInPeriod._Fields)byName.get(name);
        }

        /**
         * Stores the id and wire name that getThriftFieldId and getFieldName return.
         */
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
            // Indexes every constant by its field name when the enum is initialized, so findByName
            // works as soon as the enum is first used.
            for (TAPIStatInPeriod._Fields field : EnumSet.allOf(TAPIStatInPeriod._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
