/*
 * Turns typed values into event payloads and sends them through a named pool of Thrift
 * EventBusNotifyService clients. The public typed overloads pick a Holder singleton. Private
 * generic wrappers check the event name, delay or priority, then build payloads with
 * prepareEventData: a 4-byte type id followed by the encoded value. Protected low-level methods
 * borrow a client, make one Thrift call per try, and either return the client to the pool or
 * invalidate it. The ow_ family returns int codes with 0 for success, while the long family passes
 * the service's own result up on success; both use -1001, -1002 and -1003 for borrow, transport
 * and other failures. Every call uses the pool registered under this class and the constructor's
 * name, and the public typed overloads all send the one EBSource built at construction.
 */
package com.quadeno.zing.zeventbus;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqBoolHolder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqDoubleHolder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqI16Holder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqI32Holder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqI64Holder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqI8Holder;
import com.quadeno.zing.zcommon_reqdt.thrift.TReqStringHolder;
import com.quadeno.zing.zeventbus.thrift.EBSource;
import com.quadeno.zing.zeventbus.thrift.EventBusNotifyService;
import com.quadeno.zing.zeventbus.thrift.TEventEntry;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class Notifier {

    /**
     * Key, together with _name, under which pool defaults, pools and the business config are
     * registered and looked up in ZClientPoolUtil; every lookup in this class passes the same
     * pair.
     */
    private final static Class _ThisClass = Notifier.class;
    private final static Logger _Logger = ZLogger.getLogger(_ThisClass);
    /**
     * Second half of the pool key, fixed at construction, so getClientPool and _initialize always
     * address the same pool and config entry.
     */
    private final String _name;
    /**
     * Read once in _initialize; after that only its source and auth values matter here, because
     * they go into _ebsource.
     */
    private TClientPool.BizzConfig _bizzCfg;
    private EventBusNotifyService.Client _aclient;
    /**
     * Sender identity attached to every call made through the public typed overloads; it is built
     * once in _initialize and reused for every call after that.
     */
    private EBSource _ebsource;

    /**
     * The name must be non-null and non-empty. The assert checks this only when assertions are
     * enabled; otherwise a bad name is passed straight into the pool setup.
     */
    public Notifier(String name) {
        assert name != null && !name.isEmpty();
        _name = name;
        // All pool and config setup runs here, so a constructed Notifier can send at once with no
        // further setup call.
        _initialize();
    }

    /**
     * Registers default pool properties for this class and name, then requests the pools with a
     * factory of EventBusNotifyService clients, then reads the business config. The low-level
     * methods depend on that pool being present when getClientPool looks it up.
     */
    private void _initialize() {
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new EventBusNotifyService.Client.Factory());

        // _bizzCfg must be assigned before the next line, which reads the source and auth values
        // through its oh member.
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
        _ebsource = new EBSource(_bizzCfg.oh.source, _bizzCfg.oh.auth);
    }

    /**
     * Looked up on every call instead of being cached, so each low-level method uses whatever pool
     * ZClientPoolUtil holds for this class and name at that moment; the raw cast supplies the
     * client type.
     */
    private TClientPool<EventBusNotifyService.Client> getClientPool() {
        return (TClientPool) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }

    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }

    private EBSource getEBSource() {
        return _ebsource;
    }

    /**
     * Logs only the throwable, with no message text; used where no retry index applies, such as
     * ping and payload encoding.
     */
    private static void Log(Priority level, Throwable t) {
        _Logger.log(level, null, t);
    }

    /**
     * The first try (retry 0) logs the bare throwable, and later tries add the index. For example,
     * a third failed try logs "Request's still failed at retry 2".
     */
    private static void Log(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, null, t);
        }
    }

    /**
     * Cuts a list into consecutive chunks of mkeysAtime elements, with a shorter last chunk for
     * any remainder. The chunks are subList views of the input, not copies, so the input must not
     * be changed structurally while the chunks are in use. Example: 7 items with mkeysAtime 3 give
     * nsubList 2, chunks [0,3) and [3,6), and lastListSz 1 adds [6,7).
     */
    public static <T> List<List<T>> SplitListValues(List<T> list, int mkeysAtime) {
        // A null input yields null, not an empty list; the callers in this class always pass a
        // list that has already been sized.
        if (list == null) {
            return null;
        }

        // Clamped so the division and remainder below never use zero. A limit of 0 or less
        // therefore means one element per chunk, e.g. 3 items with limit 0 become three
        // single-element chunks.
        if (mkeysAtime < 1) {
            mkeysAtime = 1;
        }

        List<List<T>> ret = new LinkedList<>();

        int size = list.size();
        // A list no longer than the limit, including an empty one, comes back as a single chunk
        // that is the input list itself.
        if (size <= mkeysAtime) {
            ret.add(list);
            return ret;
        }

        // Number of full-size chunks. For example, 10 items with a limit of 4 give 2 chunks,
        // covering indexes 0 to 7.
        int nsubList = size / mkeysAtime;
        int startIndex;

        for (int i = 0; i < nsubList; i++) {
            startIndex = i * mkeysAtime;
            ret.add(list.subList(startIndex, startIndex + mkeysAtime));
        }

        // Elements left over after the full chunks. For 10 by 4 this is 2, so the tail [8,10) is
        // added; when the size divides evenly nothing extra is added.
        int lastListSz = size % mkeysAtime;
        if (lastListSz > 0) {
            ret.add(list.subList(size - lastListSz, size));
        }

        return ret;
    }

    /**
     * Strategy for writing one value into a transport and reading it back. Each subclass fixes the
     * Thrift encoding, a type id and a starting buffer size, and is used through its stateless
     * static Instant.
     */
    public abstract static class Holder<T> {

        /**
         * Shared protocol factories: the primitive and string holders use the tuple protocol on a
         * small wrapper struct, while HolderTBase uses the plain binary protocol.
         */
        public final static TTupleBinaryProtocol.Factory TupleBinProtFactory = new TTupleBinaryProtocol.Factory();
        public final static TBinaryProtocol.Factory BinProtFactory = new TBinaryProtocol.Factory();
        /**
         * Placeholder type id. prepareEventData replaces it with the holder's own getTypeId before
         * writing the prefix, so this value itself is never written.
         */
        public final static int AUTO_TYPEID = Integer.MAX_VALUE; // for autodetect object's type
        /**
         * OBJECT has no holder of its own; fromTypeId maps it, like any other unlisted id, to
         * HolderBinary.
         */
        public final static int OBJECT = 0; // unspecified type
        public final static int BOOLEAN = 1;
        public final static int I8 = 2;
        public final static int I16 = 3;
        public final static int I32 = 4;
        public final static int I64 = 5;
        public final static int DOUBLE = 6;
        public final static int STRING = 7;
        public final static int BINARY = 8;
        /**
         * These ids are written into every payload prefix, so changing one changes what receivers
         * of existing event streams see.
         */
        public final static int TBASE = 9;

        /**
         * Appends the encoded value at the transport's current write position; prepareEventData
         * calls it right after writing the 4-byte type id.
         */
        public abstract void hold(TTransport trans, T value) throws TException;

        /**
         * Reads one value back from the transport; it is meant as the inverse of hold for the same
         * subclass and protocol.
         */
        public abstract T drop(TTransport trans) throws TException;

        public abstract int getTypeId();

        /**
         * Starting capacity in bytes for the memory buffer that prepareEventData allocates for one
         * payload; larger values still fit, because the buffer grows.
         */
        public abstract int getEstSize();

        /**
         * Maps a type id to its holder singleton. OBJECT, AUTO_TYPEID and any other unlisted id
         * fall through to HolderBinary, so the result is never null.
         */
        public static Holder fromTypeId(int typeId) {
            switch (typeId) {
                case BOOLEAN:
                    return HolderBoolean.Instant;
                case I8:
                    return HolderI8.Instant;
                case I16:
                    return HolderI16.Instant;
                case I32:
                    return HolderI32.Instant;
                case I64:
                    return HolderI64.Instant;
                case DOUBLE:
                    return HolderDouble.Instant;
                case STRING:
                    return HolderString.Instant;
                case BINARY:
                    return HolderBinary.Instant;
                case TBASE:
                    return HolderTBase.Instant;
            }
            return HolderBinary.Instant;
        }

        /**
         * Readable name for a type id, for logs and messages. An unknown id such as 42 gives
         * "Undefined(42)", and so do OBJECT and AUTO_TYPEID, since neither is listed.
         */
        public static String typeIdToString(int typeId) {
            switch (typeId) {
                case BOOLEAN:
                    return "Boolean";
                case I8:
                    return "I8";
                case I16:
                    return "I16";
                case I32:
                    return "I32";
                case I64:
                    return "I64";
                case DOUBLE:
                    return "Double";
                case STRING:
                    return "String";
                case BINARY:
                    return "Binary";
                case TBASE:
                    return "TBase";
            }
            return "Undefined(" + typeId + ")";
        }
    }

    /**
     * Encodes a Boolean by wrapping it in a TReqBoolHolder struct written with the tuple protocol;
     * drop reads the same struct back and unwraps it.
     */
    public static class HolderBoolean extends Holder<Boolean> {

        /**
         * Single shared instance. The class has no fields, so one object serves every caller and
         * every high-level overload that sends booleans.
         */
        public static HolderBoolean Instant = new HolderBoolean();

        @Override
        public void hold(TTransport trans, Boolean value) throws TException {
            // The value must be non-null. The high-level paths never pass null here, because
            // prepareEventData returns before calling hold when the value is null.
            assert trans != null && value != null;

            // A new protocol wraps the caller's transport on each call, so nothing is kept between
            // calls or between values.
            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqBoolHolder(value);
            vh.write(prot);
        }

        @Override
        public Boolean drop(TTransport trans) throws TException {
            assert trans != null;

            // An empty holder struct is filled from the transport; the bytes must have been
            // produced by hold with the tuple protocol, or the read fails with a TException.
            TReqBoolHolder vh = new TReqBoolHolder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.isValue();
        }

        @Override
        public int getTypeId() {
            return BOOLEAN;
        }

        @Override
        public int getEstSize() {
            return 5;
        }
    }

    /**
     * Same scheme as HolderBoolean but with a TReqI8Holder. It is protected, and the single-value
     * byte overloads that use it are also protected.
     */
    protected static class HolderI8 extends Holder<Byte> {

        public static HolderI8 Instant = new HolderI8();

        /**
         * Writes a Byte through a TReqI8Holder; a null value is kept out by prepareEventData's
         * null check before this runs.
         */
        @Override
        public void hold(TTransport trans, Byte value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqI8Holder(value);
            vh.write(prot);
        }

        /**
         * Reads back what hold wrote and unwraps it; the transport must sit at the start of that
         * struct, i.e. after the 4-byte prefix.
         */
        @Override
        public Byte drop(TTransport trans) throws TException {
            assert trans != null;

            TReqI8Holder vh = new TReqI8Holder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return I8;
        }

        @Override
        public int getEstSize() {
            return 5;
        }
    }

    /**
     * Short values go through a TReqI16Holder with the tuple protocol, under type id I16, which
     * gives a prefix of 00 00 00 03.
     */
    protected static class HolderI16 extends Holder<Short> {

        public static HolderI16 Instant = new HolderI16();

        /**
         * Same write path as the other primitive holders, differing only in the wrapper struct.
         */
        @Override
        public void hold(TTransport trans, Short value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqI16Holder(value);
            vh.write(prot);
        }

        @Override
        public Short drop(TTransport trans) throws TException {
            assert trans != null;

            TReqI16Holder vh = new TReqI16Holder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return I16;
        }

        @Override
        public int getEstSize() {
            return 6;
        }
    }

    /**
     * Integer values go through a TReqI32Holder with the tuple protocol. With AUTO_TYPEID the
     * prefix becomes I32, i.e. the bytes 00 00 00 04.
     */
    public static class HolderI32 extends Holder<Integer> {

        public static HolderI32 Instant = new HolderI32();

        @Override
        public void hold(TTransport trans, Integer value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqI32Holder(value);
            vh.write(prot);
        }

        /**
         * Inverse of hold: fills a TReqI32Holder from the transport and returns its value.
         */
        @Override
        public Integer drop(TTransport trans) throws TException {
            assert trans != null;

            TReqI32Holder vh = new TReqI32Holder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return I32;
        }

        @Override
        public int getEstSize() {
            return 8;
        }
    }

    /**
     * Long values go through a TReqI64Holder, under type id I64, which gives a prefix of 00 00 00
     * 05.
     */
    public static class HolderI64 extends Holder<Long> {

        public static HolderI64 Instant = new HolderI64();

        @Override
        public void hold(TTransport trans, Long value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqI64Holder(value);
            vh.write(prot);
        }

        @Override
        public Long drop(TTransport trans) throws TException {
            assert trans != null;

            TReqI64Holder vh = new TReqI64Holder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return I64;
        }

        @Override
        public int getEstSize() {
            return 12;
        }
    }

    /**
     * Double values go through a TReqDoubleHolder, under type id DOUBLE, which gives a prefix of
     * 00 00 00 06.
     */
    public static class HolderDouble extends Holder<Double> {

        public static HolderDouble Instant = new HolderDouble();

        @Override
        public void hold(TTransport trans, Double value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqDoubleHolder(value);
            vh.write(prot);
        }

        @Override
        public Double drop(TTransport trans) throws TException {
            assert trans != null;

            TReqDoubleHolder vh = new TReqDoubleHolder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return DOUBLE;
        }

        @Override
        public int getEstSize() {
            return 12;
        }
    }

    /**
     * String values go through a TReqStringHolder, under type id STRING, which gives a prefix of
     * 00 00 00 07.
     */
    public static class HolderString extends Holder<String> {

        public static HolderString Instant = new HolderString();

        /**
         * An empty string is encoded like any other value; only null is kept out, by
         * prepareEventData.
         */
        @Override
        public void hold(TTransport trans, String value) throws TException {
            assert trans != null && value != null;

            TProtocol prot = TupleBinProtFactory.getProtocol(trans);
            TBase vh = new TReqStringHolder(value);
            vh.write(prot);
        }

        @Override
        public String drop(TTransport trans) throws TException {
            assert trans != null;

            TReqStringHolder vh = new TReqStringHolder();
            vh.read(TupleBinProtFactory.getProtocol(trans));
            return vh.getValue();
        }

        @Override
        public int getTypeId() {
            return STRING;
        }

        @Override
        public int getEstSize() {
            return 36;
        }
    }

    /**
     * Passes a ByteBuffer through as raw bytes, with no wrapper struct and no length field, so the
     * payload is simply everything after the type id prefix.
     */
    public static class HolderBinary extends Holder<ByteBuffer> {

        public static HolderBinary Instant = new HolderBinary();

        /**
         * Copies the remaining bytes of the buffer into the transport, so the finished payload no
         * longer depends on the caller's buffer.
         */
        @Override
        public void hold(TTransport trans, ByteBuffer value) throws TException {
            assert trans != null && value != null;

            // Reads from the backing array between position and limit, adding arrayOffset for
            // sliced buffers; the buffer's own position does not move. Example: arrayOffset 10,
            // position 2 and limit 7 write 5 bytes starting at array index 12. A buffer without an
            // accessible array throws from array(), and prepareEventData catches that and yields
            // null.
            trans.write(value.array(),
                    value.position() + value.arrayOffset(),
                    value.limit() - value.position());
        }

        @Override
        public ByteBuffer drop(TTransport trans) throws TException {
            // Returns a view over the transport's internal buffer, from its current position to
            // the end of the remaining bytes. It shares that array instead of copying it, and
            // reading through it does not advance the transport.
            return ByteBuffer.wrap(trans.getBuffer(), trans.getBufferPosition(), trans.getBytesRemainingInBuffer());
        }

        @Override
        public int getTypeId() {
            return BINARY;
        }

        @Override
        public int getEstSize() {
            return 36;
        }
    }

    /**
     * Writes any Thrift struct directly with the binary protocol, with no holder wrapper around
     * it. The prefix is TBASE unless the caller supplies its own type id.
     */
    public static class HolderTBase extends Holder<TBase> {

        public static HolderTBase Instant = new HolderTBase();

        @Override
        public void hold(TTransport trans, TBase value) throws TException {
            assert trans != null && value != null;

            // Uses the binary protocol, unlike the tuple protocol of the other holders, so a
            // receiver must read this payload with the binary protocol.
            TProtocol prot = BinProtFactory.getProtocol(trans);
            value.write(prot);
        }

        @Override
        public TBase drop(TTransport trans) throws TException {
            // Reading back a TBase value is not supported
            return null;
        }

        @Override
        public int getTypeId() {
            return TBASE;
        }

        @Override
        public int getEstSize() {
            return 68;
        }
    }

    /**
     * Builds one event payload: a 4-byte big-endian type id followed by holder.hold's encoding of
     * value. It returns null, and does not throw, when value is null or encoding fails; the
     * methods above it turn that null into -1003 before any client is borrowed.
     */
    protected <T> ByteBuffer prepareEventData(Holder holder, int typeId, T value) {
        assert holder != null;

        // Null values stop here, so no holder's hold ever receives null on this path.
        if (value == null) {
            return null;
        }

        // AUTO_TYPEID means the holder's own id is used. An explicit id, as passed by the TBase
        // and ByteBuffer overloads, is written exactly as given, even when it differs from the
        // holder's id.
        if (typeId == Holder.AUTO_TYPEID) {
            typeId = holder.getTypeId();
        }

        TMemoryBuffer trans;

        try {
            // Starts at the holder's size estimate; a longer value makes the memory buffer grow
            // rather than fail.
            trans = new TMemoryBuffer(holder.getEstSize());
            // 4-byte big-endian type id prefix, followed by the serialized value
            byte[] bti = new byte[4];
            // Worked example: typeId 300 gives the bytes 00 00 01 2C. The & 0xFF keeps only the
            // low 8 bits of each shifted value before the cast.
            bti[0] = (byte) (0xFF & (typeId >> 24));
            bti[1] = (byte) (0xFF & (typeId >> 16));
            bti[2] = (byte) (0xFF & (typeId >> 8));
            bti[3] = (byte) (0xFF & typeId);
            trans.write(bti, 0, 4);
            // The value follows the prefix in the same buffer, so a reader must skip exactly 4
            // bytes before calling the matching holder's drop.
            holder.hold(trans, value);

        } catch (Exception ex) {
            Log(Priority.ERROR, ex);
            return null;
        }

        // Wraps only the written length, because the backing array can be longer. The result
        // shares that array and starts at position 0.
        return ByteBuffer.wrap(trans.getArray(), 0, trans.length());
    }

    /**
     * Encodes each list element with the same holder and type id, keeping list order. It is all or
     * nothing: a single null element or one failed encoding returns null for the whole list, so
     * nothing from that batch is sent. An empty list gives an empty result, not null.
     */
    protected <T> List<ByteBuffer> prepareListEventData(Holder holder, int typeId, List<T> list) {
        assert holder != null;

        if (list == null) {
            return null;
        }

        int size = list.size();
        // Sized to the element count up front, since each element yields exactly one buffer.
        List<ByteBuffer> listEventData = new ArrayList<>(size);
        ByteBuffer eventData;

        for (T item : list) {
            eventData = prepareEventData(holder, typeId, item);
            if (eventData == null) {
                // Returns at the first failure; elements after it are never encoded, and the
                // buffers already built are discarded.
                return null;
            }

            listEventData.add(eventData);
        }

        return listEventData;
    }

    /**
     * Wraps one encoded payload in a TEventEntry under eventName. It returns null when encoding
     * fails, and its callers turn that into -1003.
     */
    protected <T> TEventEntry prepareTEventEntry(String eventName, Holder holder, int typeId, T value) {
        ByteBuffer eventData = prepareEventData(holder, typeId, value);
        if (eventData == null) {
            return null;
        }

        TEventEntry eventEntry = new TEventEntry(eventName);
        eventEntry.setEventData(eventData);

        return eventEntry;
    }

    /**
     * Checks, encodes and sends one value and returns the low-level notify result unchanged. A
     * null or empty name, as reported by ZUtil.isStringNullOrEmpty, or a payload that could not be
     * built gives -1003 before any client is borrowed. The five-argument signature keeps it apart
     * from the protected two-argument notify it calls.
     */
    private <T> long notify(EBSource src, String eventName, Holder holder, int typeId, T val) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003L;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003L;
        }

        return notify(src, eventEntry);
    }

    /**
     * Same path as the single notify, plus a delay check: a negative delay returns -1003 at once,
     * while 0 and any positive delay are forwarded unchanged.
     */
    private <T> long notifySchedule(EBSource src, String eventName, Holder holder, int typeId, T val, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003L;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003L;
        }

        return notifySchedule(src, eventEntry, delay);
    }

    /**
     * A negative priority is rejected with -1003 before any encoding work; 0 and above are
     * forwarded unchanged to the protected notifyPriority.
     */
    private <T> long notifyPriority(EBSource src, String eventName, Holder holder, int typeId, T val, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003L;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003L;
        }

        return notifyPriority(src, eventEntry, priority);
    }

    /**
     * Encodes every element under one event name and sends the batch in a single
     * multiNotifySameEvent call, without splitting. A null list or any element that cannot be
     * encoded gives -1003.
     */
    private <T> long multiNotify(EBSource src, String eventName, Holder holder, int typeId, List<T> list) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return multiNotifySameEvent(src, eventName, listEventData);

    }

    /**
     * Batch path with a delay. The delay is checked before any element is encoded, so a negative
     * delay returns -1003 without encoding anything.
     */
    private <T> long multiNotifySchedule(EBSource src, String eventName, Holder holder, int typeId, List<T> list, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return multiNotifySameEventSchedule(src, eventName, listEventData, delay);
    }

    /**
     * Batch path with a priority. A negative priority gives -1003 before encoding, and the same
     * priority is then sent for every element.
     */
    private <T> long multiNotifyPriority(EBSource src, String eventName, Holder holder, int typeId, List<T> list, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return multiNotifySameEventPriority(src, eventName, listEventData, priority);
    }

    /**
     * Like multiNotify, but goes through mmultiNotifySameEvent, which splits the encoded list into
     * chunks no larger than the pool's write limit. The whole list is encoded before the first
     * chunk is sent, so an encoding failure sends nothing at all.
     */
    private <T> long mmultiNotify(EBSource src, String eventName, Holder holder, int typeId, List<T> list) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return mmultiNotifySameEvent(src, eventName, listEventData);
    }

    /**
     * Chunked batch with one delay; the delay is checked first, and then every chunk is sent with
     * the same delay value.
     */
    private <T> long mmultiNotifySchedule(EBSource src, String eventName, Holder holder, int typeId, List<T> list, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return mmultiNotifySameEventSchedule(src, eventName, listEventData, delay);
    }

    /**
     * Chunked batch with one priority; a negative priority gives -1003 before encoding, and every
     * chunk carries the same priority.
     */
    private <T> long mmultiNotifyPriority(EBSource src, String eventName, Holder holder, int typeId, List<T> list, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003L;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003L;
        }

        return mmultiNotifySameEventPriority(src, eventName, listEventData, priority);
    }

    /**
     * One-way version of the single-value path. It returns an int, 0 on success from the low-level
     * ow_notify, with the same negative codes for a bad name or a failed encoding.
     */
    private <T> int ow_notify(EBSource src, String eventName, Holder holder, int typeId, T val) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003;
        }

        return ow_notify(src, eventEntry);
    }

    /**
     * One-way single value with a delay: a negative delay gives -1003, and any other delay goes to
     * ow_notifySchedule unchanged.
     */
    private <T> int ow_notifySchedule(EBSource src, String eventName, Holder holder, int typeId, T val, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003;
        }

        return ow_notifySchedule(src, eventEntry, delay);
    }

    /**
     * One-way single value with a priority: a negative priority gives -1003, and any other
     * priority goes to ow_notifyPriority unchanged.
     */
    private <T> int ow_notifyPriority(EBSource src, String eventName, Holder holder, int typeId, T val, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003;
        }

        TEventEntry eventEntry = prepareTEventEntry(eventName, holder, typeId, val);
        if (eventEntry == null) {
            return -1003;
        }

        return ow_notifyPriority(src, eventEntry, priority);
    }

    /**
     * One-way batch under one name, sent in one call with no splitting; a null list or an element
     * that cannot be encoded gives -1003.
     */
    private <T> int ow_multiNotify(EBSource src, String eventName, Holder holder, int typeId, List<T> list) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_multiNotifySameEvent(src, eventName, listEventData);

    }

    /**
     * One-way batch with a delay, checked before encoding; one call carries every payload.
     */
    private <T> int ow_multiNotifySchedule(EBSource src, String eventName, Holder holder, int typeId, List<T> list, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_multiNotifySameEventSchedule(src, eventName, listEventData, delay);
    }

    /**
     * One-way batch with a priority, checked before encoding; one call carries every payload.
     */
    private <T> int ow_multiNotifyPriority(EBSource src, String eventName, Holder holder, int typeId, List<T> list, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_multiNotifySameEventPriority(src, eventName, listEventData, priority);
    }

    /**
     * One-way batch that is split into chunks by ow_mmultiNotifySameEvent once the list is
     * encoded; an encoding failure leaves every chunk unsent.
     */
    private <T> int ow_mmultiNotify(EBSource src, String eventName, Holder holder, int typeId, List<T> list) {
        if (ZUtil.isStringNullOrEmpty(eventName)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_mmultiNotifySameEvent(src, eventName, listEventData);
    }

    /**
     * One-way chunked batch with a delay; each chunk gets the delay exactly as passed in.
     */
    private <T> int ow_mmultiNotifySchedule(EBSource src, String eventName, Holder holder, int typeId, List<T> list, long delay) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (delay < 0)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_mmultiNotifySameEventSchedule(src, eventName, listEventData, delay);
    }

    /**
     * One-way chunked batch with a priority; each chunk gets the priority exactly as passed in.
     */
    private <T> int ow_mmultiNotifyPriority(EBSource src, String eventName, Holder holder, int typeId, List<T> list, int priority) {
        if (ZUtil.isStringNullOrEmpty(eventName) || (priority < 0)) {
            return -1003;
        }

        List<ByteBuffer> listEventData = prepareListEventData(holder, typeId, list);
        if (listEventData == null) {
            return -1003;
        }

        return ow_mmultiNotifySameEventPriority(src, eventName, listEventData, priority);
    }

    // Low-level functions, provide kind of raw access to clients (of Thrift EventBusNotifyService) with the following functionalities
    // * borrow a client from the pool
    // * use the client to call Thrift service's functions
    // * return client to pool
    //
    // Error Policies:
    // Errors (of clients-pool-borrowing, thrift-function-calling) are reported by functions' return codes
    // -1001: no client could be borrowed, -1002: transport failure, -1003: other failure
    public int ping() {
        // A single try, with no retry loop: no client gives -1001, a transport error gives -1002,
        // and any other Thrift error gives -1003.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();
        EventBusNotifyService.Client cli = pool.borrowClient();
        if (cli == null) {
            return -1001;
        }

        try {
            cli.ping();
            // The client goes back to the pool only after a successful call; on error it is
            // invalidated instead.
            pool.returnClient(cli);

            return 0;

        } catch (TTransportException ex) {
            // Transport failures invalidate the client rather than return it, and ping reports
            // -1002 without trying another client.
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
            return -1002;

        } catch (TException ex) {
            pool.invalidateClient(cli, ex);

            Log(Priority.ERROR, ex);
            return -1003;
        }
    }

    /**
     * Sends one entry one-way, with up to pool.getNRetry() tries. Only a TTransportException leads
     * to another try, each with a newly borrowed client; any other exception ends the call with
     * -1003. If the retry count is 0 or less, the loop body never runs and -1002 comes back
     * without a call.
     */
    protected int ow_notify(EBSource src, TEventEntry eventEntry) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();
            // Checked on every try, so a failed borrow on a later try ends the call with -1001
            // even after earlier transport errors.
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_notify(src, eventEntry);
                // Returned only on success; each failure branch below invalidates the client
                // instead.
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                // No return here: the loop goes on to the next try with a new client, and the
                // retry index goes into the log.
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                // Thrift errors other than transport errors end the call with no further tries.
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        // Reached when every try failed with a transport error, or when the retry count allows no
        // try at all.
        return -1002;
    }

    /**
     * Delayed one-way send of one entry, with the same retry and code rules as ow_notify; the
     * delay goes to the service unchanged on every try.
     */
    protected int ow_notifySchedule(EBSource src, TEventEntry eventEntry, long delay) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                // The same entry and delay are sent again on each retry.
                cli.ow_notifySchedule(src, eventEntry, delay);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Priority one-way send of one entry, with the same retry rules; the priority is not checked
     * here, only in the private wrappers.
     */
    protected int ow_notifyPriority(EBSource src, TEventEntry eventEntry, int priority) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }

            try {
                cli.ow_notifyPriority(src, eventEntry, priority);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // Notify multiple events but with different eventNames
    protected int ow_mmultiNotify(EBSource src, List<TEventEntry> eventEntries) {
        // Sends entries with differing names in chunks no larger than pool.getMaxWrAtime().
        // eventEntries must be non-null, because its size is read before anything else.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        // Within the limit, exactly one call is made and its code is returned as is.
        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotify(src, eventEntries);

        } else {
            int lastError = 0;
            int error;

            // Example: 250 entries with a limit of 100 go out as chunks of 100, 100 and 50, one
            // after another.
            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = ow_multiNotify(src, subEventEntries);

                // A code that ZErrorHelper.isCustomError flags ends the loop at once; chunks sent
                // before it stay sent, and later chunks are never sent.
                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                // Other failures do not stop the loop; only the latest failing code is kept. If
                // chunk 2 returns -1002 and chunk 3 returns 0, the result is still -1002.
                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            // 0 when no chunk was flagged as a failure.
            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected int ow_multiNotify(EBSource src, List<TEventEntry> eventEntries) {
        // One retry loop for the whole list, with the same borrow, retry and code rules as
        // ow_notify. No size limit is applied here; ow_mmultiNotify does the splitting.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                // The whole list goes in one service call, so on a transport retry every entry is
                // sent again.
                cli.ow_multiNotify(src, eventEntries);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Chunked one-way send with a delay. Each chunk goes through ow_multiNotifySchedule with the
     * same delay, and the stop and lastError rules match ow_mmultiNotify.
     */
    protected int ow_mmultiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotifySchedule(src, eventEntries, delay);

        } else {
            int lastError = 0;
            int error;

            // Chunks are views of eventEntries, so the list must not change size until the loop
            // finishes.
            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = ow_multiNotifySchedule(src, subEventEntries, delay);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected int ow_multiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        // Delayed one-way send of a whole entry list in one call, with the usual retry rules; the
        // size is not limited here.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                cli.ow_multiNotifySchedule(src, eventEntries, delay);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    /**
     * Chunked one-way send with a priority. Each chunk goes through ow_multiNotifyPriority; a
     * custom error stops the loop, and other failures leave the last failing code.
     */
    protected int ow_mmultiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotifyPriority(src, eventEntries, priority);

        } else {
            int lastError = 0;
            int error;

            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = ow_multiNotifyPriority(src, subEventEntries, priority);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected int ow_multiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        // Priority one-way send of a whole entry list in one call; transport errors are retried up
        // to the pool's retry count.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                cli.ow_multiNotifyPriority(src, eventEntries, priority);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // Notify eventData list with same eventName
    protected int ow_mmultiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        // Splits raw payloads that share one event name into chunks of the pool's write limit. An
        // empty list is within any non-negative limit and goes out as one call with no payloads.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotifySameEvent(src, eventName, listEventData);

        } else {
            int lastError = 0;
            int error;

            // Example: 7 payloads with a limit of 3 go out as chunks of 3, 3 and 1.
            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = ow_multiNotifySameEvent(src, eventName, subListEventData);

                if (ZErrorHelper.isCustomError(error)) {
                    // A custom error returns at once, leaving the remaining chunks unsent.
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected int ow_multiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        // Sends every payload under eventName in one one-way call, retrying only on transport
        // errors.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                cli.ow_multiNotifySameEvent(src, eventName, listEventData);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // Notify eventData list with same eventName
    protected int ow_mmultiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        // Chunked one-way send of same-name payloads with a delay; every chunk carries the same
        // delay, and chunks go out one after another.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotifySameEventSchedule(src, eventName, listEventData, delay);

        } else {
            int lastError = 0;
            int error;

            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = ow_multiNotifySameEventSchedule(src, eventName, subListEventData, delay);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected int ow_multiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        // One call carries all the payloads with the delay; retry and return codes follow
        // ow_notify.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                cli.ow_multiNotifySameEventSchedule(src, eventName, listEventData, delay);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // Notify eventData list with same eventName
    protected int ow_mmultiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        // Chunked one-way send of same-name payloads with a priority; the custom error and
        // lastError rules match ow_mmultiNotify.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return ow_multiNotifySameEventPriority(src, eventName, listEventData, priority);

        } else {
            int lastError = 0;
            int error;

            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = ow_multiNotifySameEventPriority(src, eventName, subListEventData, priority);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected int ow_multiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        // One call carries all the payloads with the priority; a non-transport error ends the call
        // with -1003.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001;
            }

            try {

                cli.ow_multiNotifySameEventPriority(src, eventName, listEventData, priority);
                pool.returnClient(cli);

                return 0;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003;
            }
        }

        return -1002;
    }

    // Low-level functions, provide kind of raw access to clients (of Thrift EventBusNotifyService) with the following functionalities
    // * borrow a client from the pool
    // * use the client to call Thrift service's functions
    // * return client to pool
    //
    // Error Policies:
    // Errors (of clients-pool-borrowing, thrift-function-calling) are reported by functions' return codes
    // On success the service's own result is passed up to callers
    protected long notify(EBSource src, TEventEntry eventEntry) {
        // Sends one entry and passes the service's long result through unchanged on success. The
        // local failure codes are -1001, -1002 and -1003 as longs, and only transport errors are
        // retried.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                // The service result is kept in ret and returned after the client goes back to the
                // pool.
                long ret = cli.notify(src, eventEntry);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        // Reached when the tries run out on transport errors, or when the retry count allows no
        // try.
        return -1002L;
    }

    /**
     * Delayed send of one entry that returns the service's result; same retry loop as notify.
     */
    protected long notifySchedule(EBSource src, TEventEntry eventEntry, long delay) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.notifySchedule(src, eventEntry, delay);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    /**
     * Priority send of one entry that returns the service's result; same retry loop as notify.
     */
    protected long notifyPriority(EBSource src, TEventEntry eventEntry, int priority) {
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {
                long ret = cli.notifyPriority(src, eventEntry, priority);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify multiple events but with different eventNames
    protected long mmultiNotify(EBSource src, List<TEventEntry> eventEntries) {
        // Chunked send of entries with differing names. Within the limit, the single multiNotify
        // result is returned as is. Past the limit, successful chunk results are dropped and the
        // method returns lastError: 0 when no chunk failed, otherwise the last failing code,
        // unless a custom error ended the loop first.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return multiNotify(src, eventEntries);

        } else {
            long lastError = 0L;
            long error;

            // Example: 150 entries with a limit of 100 become chunks of 100 and 50, each sent by
            // its own multiNotify call.
            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = multiNotify(src, subEventEntries);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected long multiNotify(EBSource src, List<TEventEntry> eventEntries) {
        // Sends an entry list in one call and returns the service's result, retrying on transport
        // errors up to the pool's count.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotify(src, eventEntries);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify multiple events but with different eventNames
    protected long mmultiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        // Chunked delayed send. As in mmultiNotify, the service's result comes back only when no
        // split was needed.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return multiNotifySchedule(src, eventEntries, delay);

        } else {
            long lastError = 0L;
            long error;

            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = multiNotifySchedule(src, subEventEntries, delay);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected long multiNotifySchedule(EBSource src, List<TEventEntry> eventEntries, long delay) {
        // Delayed send of a whole entry list in one call; the delay is forwarded on each try.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotifySchedule(src, eventEntries, delay);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify multiple events but with different eventNames
    protected long mmultiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        // Chunked priority send. Past the write limit, only 0, the last failing code or a custom
        // error comes back.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (eventEntries.size() <= pool.getMaxWrAtime()) {
            return multiNotifyPriority(src, eventEntries, priority);

        } else {
            long lastError = 0L;
            long error;

            List<List<TEventEntry>> listEventEntries = SplitListValues(eventEntries, pool.getMaxWrAtime());
            for (List<TEventEntry> subEventEntries : listEventEntries) {
                error = multiNotifyPriority(src, subEventEntries, priority);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify multiple events but with different eventNames
    protected long multiNotifyPriority(EBSource src, List<TEventEntry> eventEntries, int priority) {
        // Priority send of a whole entry list in one call; no size limit is applied here.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotifyPriority(src, eventEntries, priority);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify eventData list with same eventName
    protected long mmultiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        // Chunked send of same-name payloads. Within the limit the service result is returned;
        // past it, per-chunk results reduce to 0 or the last failing code.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return multiNotifySameEvent(src, eventName, listEventData);

        } else {
            long lastError = 0L;
            long error;

            // Chunks share the payload buffers with listEventData, so the buffers must not be
            // reused until the loop ends.
            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = multiNotifySameEvent(src, eventName, subListEventData);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected long multiNotifySameEvent(EBSource src, String eventName, List<ByteBuffer> listEventData) {
        // Sends every payload under eventName in one call and returns the service's result on
        // success.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotifySameEvent(src, eventName, listEventData);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify eventData list with same eventName
    protected long mmultiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        // Chunked delayed send of same-name payloads; each chunk carries the same delay.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return multiNotifySameEventSchedule(src, eventName, listEventData, delay);

        } else {
            long lastError = 0L;
            long error;

            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = multiNotifySameEventSchedule(src, eventName, subListEventData, delay);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected long multiNotifySameEventSchedule(EBSource src, String eventName, List<ByteBuffer> listEventData, long delay) {
        // Delayed send of all the payloads in one call, returning the service result or a local
        // failure code.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotifySameEventSchedule(src, eventName, listEventData, delay);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // Notify eventData list with same eventName
    protected long mmultiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        // Chunked priority send of same-name payloads; a custom error stops further chunks.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        if (listEventData.size() <= pool.getMaxWrAtime()) {
            return multiNotifySameEventPriority(src, eventName, listEventData, priority);

        } else {
            long lastError = 0L;
            long error;

            List<List<ByteBuffer>> listListEventData = SplitListValues(listEventData, pool.getMaxWrAtime());

            for (List<ByteBuffer> subListEventData : listListEventData) {
                error = multiNotifySameEventPriority(src, eventName, subListEventData, priority);

                if (ZErrorHelper.isCustomError(error)) {
                    return error;
                }

                if (ZErrorHelper.isFail(error)) { // notify fail on error
                    lastError = error;
                }
            }

            return lastError;
        }
    }

    // Notify eventData list with same eventName
    protected long multiNotifySameEventPriority(EBSource src, String eventName, List<ByteBuffer> listEventData, int priority) {
        // Priority send of all the payloads in one call, with transport retries up to the pool's
        // count.
        TClientPool<EventBusNotifyService.Client> pool = getClientPool();

        for (int retry = 0; retry < pool.getNRetry(); retry++) {
            EventBusNotifyService.Client cli = pool.borrowClient();

            if (cli == null) {
                return -1001L;
            }

            try {

                long ret = cli.multiNotifySameEventPriority(src, eventName, listEventData, priority);
                pool.returnClient(cli);

                return ret;

            } catch (TTransportException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);

            } catch (TException ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;

            } catch (Exception ex) {
                pool.invalidateClient(cli, ex);

                Log(Priority.ERROR, ex, retry);
                return -1003L;
            }
        }

        return -1002L;
    }

    // High-level functions, typed wrappers over the low-level functions above
    public int ow_notify(String eventName, boolean val) {
        // The primitive is autoboxed to Boolean for the generic path and sent one-way with the
        // shared EBSource. The prefix comes from HolderBoolean, because AUTO_TYPEID is passed.
        return ow_notify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * The byte and short overloads are protected, unlike their neighbours, so only this package
     * and subclasses can send I8 or I16 single values this way.
     */
    protected int ow_notify(String eventName, byte val) {
        return ow_notify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val);
    }

    protected int ow_notify(String eventName, short val) {
        return ow_notify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Example: ow_notify("e", 7) builds the prefix 00 00 00 04, then the tuple encoding of a
     * TReqI32Holder holding 7, and returns 0 once the one-way call succeeds.
     */
    public int ow_notify(String eventName, int val) {
        return ow_notify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val);
    }

    public int ow_notify(String eventName, long val) {
        return ow_notify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val);
    }

    public int ow_notify(String eventName, double val) {
        return ow_notify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * A null string is turned away by prepareEventData's null check and returns -1003 before any
     * client is borrowed.
     */
    public int ow_notify(String eventName, String val) {
        return ow_notify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * The prefix is TBASE (00 00 00 09) and the struct follows in binary protocol form.
     */
    public int ow_notify(String eventName, TBase val) {
        return ow_notify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * The caller's typeId replaces TBASE in the prefix, while HolderTBase still writes the struct.
     * Passing AUTO_TYPEID here gives the same result as the overload without a typeId.
     */
    public int ow_notify(String eventName, int typeId, TBase val) {
        return ow_notify(getEBSource(), eventName, HolderTBase.Instant, typeId, val);
    }

    /**
     * The bytes between the buffer's position and limit are copied after the BINARY prefix (00 00
     * 00 08); the buffer itself is left unchanged.
     */
    public int ow_notify(String eventName, ByteBuffer val) {
        return ow_notify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Same raw copy under a caller-chosen prefix; for example, typeId 300 puts 00 00 01 2C before
     * the bytes.
     */
    public int ow_notify(String eventName, int typeId, ByteBuffer val) {
        return ow_notify(getEBSource(), eventName, HolderBinary.Instant, typeId, val);
    }

    /**
     * Every element is encoded, then the whole list goes out in one ow_multiNotifySameEvent call
     * with no splitting; a null element rejects the batch with -1003.
     */
    public int ow_multiNotifyBoolean(String eventName, List<Boolean> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Lists of Byte and Short are public here, although the single-value byte and short overloads
     * are protected.
     */
    public int ow_multiNotifyByte(String eventName, List<Byte> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_multiNotifyShort(String eventName, List<Short> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Each Integer gets its own 00 00 00 04 prefix, so a list of n values becomes n separate
     * payloads under the same name.
     */
    public int ow_multiNotifyInteger(String eventName, List<Integer> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_multiNotifyLong(String eventName, List<Long> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_multiNotifyDouble(String eventName, List<Double> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_multiNotifyString(String eventName, List<String> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Accepts lists of any TBase subtype, and every element gets the TBASE prefix.
     */
    public int ow_multiNotifyTBase(String eventName, List<? extends TBase> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * The one typeId given is written ahead of every element in the list.
     */
    public int ow_multiNotifyTBase(String eventName, int typeId, List<? extends TBase> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderTBase.Instant, typeId, list);
    }

    /**
     * Each ByteBuffer is copied into its own payload during encoding, so the caller's buffers are
     * left as they were.
     */
    public int ow_multiNotifyByteBuffer(String eventName, List<ByteBuffer> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * All the raw buffers share the caller's typeId prefix.
     */
    public int ow_multiNotifyByteBuffer(String eventName, int typeId, List<ByteBuffer> list) {
        return ow_multiNotify(getEBSource(), eventName, HolderBinary.Instant, typeId, list);
    }

    /**
     * Encodes like ow_multiNotifyBoolean, but the encoded list is split into chunks of the pool's
     * write limit, so a long list becomes several one-way calls.
     */
    public int ow_mmultiNotifyBoolean(String eventName, List<Boolean> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_mmultiNotifyByte(String eventName, List<Byte> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_mmultiNotifyShort(String eventName, List<Short> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Example: 250 integers with a limit of 100 make three one-way calls of 100, 100 and 50
     * payloads.
     */
    public int ow_mmultiNotifyInteger(String eventName, List<Integer> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_mmultiNotifyLong(String eventName, List<Long> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_mmultiNotifyDouble(String eventName, List<Double> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list);
    }

    public int ow_mmultiNotifyString(String eventName, List<String> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * An empty list passes the checks and is sent as one call with no payloads.
     */
    public int ow_mmultiNotifyTBase(String eventName, List<? extends TBase> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Chunked send of structs under one caller-chosen type id.
     */
    public int ow_mmultiNotifyTBase(String eventName, int typeId, List<? extends TBase> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderTBase.Instant, typeId, list);
    }

    public int ow_mmultiNotifyByteBuffer(String eventName, List<ByteBuffer> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Chunked send of raw buffers under one caller-chosen type id; chunking happens after every
     * buffer has been copied.
     */
    public int ow_mmultiNotifyByteBuffer(String eventName, int typeId, List<ByteBuffer> list) {
        return ow_mmultiNotify(getEBSource(), eventName, HolderBinary.Instant, typeId, list);
    }

    /**
     * The delay is checked for being negative before encoding and then forwarded unchanged; 0 is
     * accepted.
     */
    public int ow_notifySchedule(String eventName, boolean val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * Protected like the other byte and short single-value overloads; the delay rules are the
     * same.
     */
    protected int ow_notifySchedule(String eventName, byte val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    protected int ow_notifySchedule(String eventName, short val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * Example: a delay of -1 returns -1003 at once, while 0 sends the prefix 00 00 00 04 with the
     * value and the delay 0.
     */
    public int ow_notifySchedule(String eventName, int val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    public int ow_notifySchedule(String eventName, long val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    public int ow_notifySchedule(String eventName, double val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A null string or a negative delay gives -1003, and the name is checked first.
     */
    public int ow_notifySchedule(String eventName, String val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A delayed struct payload with the TBASE prefix.
     */
    public int ow_notifySchedule(String eventName, TBase val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A delayed struct payload under the caller's type id.
     */
    public int ow_notifySchedule(String eventName, int typeId, TBase val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, val, delayTimeInMillis);
    }

    public int ow_notifySchedule(String eventName, ByteBuffer val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A delayed raw payload under the caller's type id; the bytes are copied before sending.
     */
    public int ow_notifySchedule(String eventName, int typeId, ByteBuffer val, long delayTimeInMillis) {
        return ow_notifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, val, delayTimeInMillis);
    }

    /**
     * One delay applies to the whole batch, which goes out in a single call.
     */
    public int ow_multiNotifyScheduleBoolean(String eventName, List<Boolean> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleByte(String eventName, List<Byte> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleShort(String eventName, List<Short> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * Every Integer in the list is encoded with prefix 00 00 00 04 and sent with the same delay.
     */
    public int ow_multiNotifyScheduleInteger(String eventName, List<Integer> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleLong(String eventName, List<Long> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleDouble(String eventName, List<Double> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleString(String eventName, List<String> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of structs, each with the TBASE prefix.
     */
    public int ow_multiNotifyScheduleTBase(String eventName, List<? extends TBase> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of structs under one caller-chosen type id.
     */
    public int ow_multiNotifyScheduleTBase(String eventName, int typeId, List<? extends TBase> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, list, delayTimeInMillis);
    }

    public int ow_multiNotifyScheduleByteBuffer(String eventName, List<ByteBuffer> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of raw buffers under one caller-chosen type id.
     */
    public int ow_multiNotifyScheduleByteBuffer(String eventName, int typeId, List<ByteBuffer> list, long delayTimeInMillis) {
        return ow_multiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, list, delayTimeInMillis);
    }

    /**
     * Each chunk is sent with the delay exactly as passed in; time spent on earlier chunks does
     * not change it.
     */
    public int ow_mmultiNotifyScheduleBoolean(String eventName, List<Boolean> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleByte(String eventName, List<Byte> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleShort(String eventName, List<Short> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * Example: 120 integers with a limit of 50 go out as three delayed calls of 50, 50 and 20.
     */
    public int ow_mmultiNotifyScheduleInteger(String eventName, List<Integer> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleLong(String eventName, List<Long> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleDouble(String eventName, List<Double> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleString(String eventName, List<String> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of structs with the TBASE prefix.
     */
    public int ow_mmultiNotifyScheduleTBase(String eventName, List<? extends TBase> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of structs under one caller-chosen type id.
     */
    public int ow_mmultiNotifyScheduleTBase(String eventName, int typeId, List<? extends TBase> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, list, delayTimeInMillis);
    }

    public int ow_mmultiNotifyScheduleByteBuffer(String eventName, List<ByteBuffer> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of raw buffers under one caller-chosen type id.
     */
    public int ow_mmultiNotifyScheduleByteBuffer(String eventName, int typeId, List<ByteBuffer> list, long delayTimeInMillis) {
        return ow_mmultiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, list, delayTimeInMillis);
    }

    /**
     * The priority must be 0 or more; otherwise the call returns -1003 before encoding.
     */
    public int ow_notifyPriority(String eventName, boolean val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * Protected byte overload with the same priority rule.
     */
    protected int ow_notifyPriority(String eventName, byte val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    protected int ow_notifyPriority(String eventName, short val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * Example: priority -5 gives -1003, while priority 0 sends the I32 payload one-way.
     */
    public int ow_notifyPriority(String eventName, int val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public int ow_notifyPriority(String eventName, long val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public int ow_notifyPriority(String eventName, double val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public int ow_notifyPriority(String eventName, String val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A one-way priority send of a struct with the TBASE prefix.
     */
    public int ow_notifyPriority(String eventName, TBase val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A one-way priority send of a struct under the caller's type id.
     */
    public int ow_notifyPriority(String eventName, int typeId, TBase val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, val, priority);
    }

    public int ow_notifyPriority(String eventName, ByteBuffer val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A one-way priority send of raw bytes under the caller's type id.
     */
    public int ow_notifyPriority(String eventName, int typeId, ByteBuffer val, int priority) {
        return ow_notifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, val, priority);
    }

    /**
     * One priority applies to the whole batch, which goes out in a single one-way call.
     */
    public int ow_multiNotifyPriorityBoolean(String eventName, List<Boolean> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityByte(String eventName, List<Byte> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityShort(String eventName, List<Short> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityInteger(String eventName, List<Integer> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityLong(String eventName, List<Long> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityDouble(String eventName, List<Double> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityString(String eventName, List<String> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A priority batch of structs, each with the TBASE prefix.
     */
    public int ow_multiNotifyPriorityTBase(String eventName, List<? extends TBase> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_multiNotifyPriorityTBase(String eventName, int typeId, List<? extends TBase> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, list, priority);
    }

    /**
     * A priority batch of raw buffers, each with the BINARY prefix.
     */
    public int ow_multiNotifyPriorityByteBuffer(String eventName, List<ByteBuffer> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A priority batch of raw buffers under one caller-chosen type id.
     */
    public int ow_multiNotifyPriorityByteBuffer(String eventName, int typeId, List<ByteBuffer> list, int priority) {
        return ow_multiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, list, priority);
    }

    /**
     * A chunked one-way priority batch; every chunk carries the same priority, and a custom error
     * stops later chunks.
     */
    public int ow_mmultiNotifyPriorityBoolean(String eventName, List<Boolean> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityByte(String eventName, List<Byte> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityShort(String eventName, List<Short> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityInteger(String eventName, List<Integer> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityLong(String eventName, List<Long> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityDouble(String eventName, List<Double> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public int ow_mmultiNotifyPriorityString(String eventName, List<String> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of structs with the TBASE prefix.
     */
    public int ow_mmultiNotifyPriorityTBase(String eventName, List<? extends TBase> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of structs under one caller-chosen type id.
     */
    public int ow_mmultiNotifyPriorityTBase(String eventName, int typeId, List<? extends TBase> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, list, priority);
    }

    public int ow_mmultiNotifyPriorityByteBuffer(String eventName, List<ByteBuffer> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of raw buffers under one caller-chosen type id.
     */
    public int ow_mmultiNotifyPriorityByteBuffer(String eventName, int typeId, List<ByteBuffer> list, int priority) {
        return ow_mmultiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, list, priority);
    }

    /**
     * Returns the service's long result on success, unlike the ow_ overloads, which return 0;
     * local failures come back as -1001, -1002 or -1003.
     */
    public long notify(String eventName, boolean val) {
        return notify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Protected, like the matching ow_ byte overload; it returns the service result for an I8
     * payload.
     */
    protected long notify(String eventName, byte val) {
        return notify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val);
    }

    protected long notify(String eventName, short val) {
        return notify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Example: notify("e", 7) sends prefix 00 00 00 04 with the value 7 and returns whatever long
     * the service answers.
     */
    public long notify(String eventName, int val) {
        return notify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val);
    }

    public long notify(String eventName, long val) {
        return notify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val);
    }

    public long notify(String eventName, double val) {
        return notify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * A null string returns -1003 without borrowing a client.
     */
    public long notify(String eventName, String val) {
        return notify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Sends a struct with the TBASE prefix and returns the service result.
     */
    public long notify(String eventName, TBase val) {
        return notify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Sends a struct under the caller's type id and returns the service result.
     */
    public long notify(String eventName, int typeId, TBase val) {
        return notify(getEBSource(), eventName, HolderTBase.Instant, typeId, val);
    }

    /**
     * Sends the buffer's remaining bytes with the BINARY prefix and returns the service result.
     */
    public long notify(String eventName, ByteBuffer val) {
        return notify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val);
    }

    /**
     * Sends raw bytes under the caller's type id and returns the service result.
     */
    public long notify(String eventName, int typeId, ByteBuffer val) {
        return notify(getEBSource(), eventName, HolderBinary.Instant, typeId, val);
    }

    /**
     * Returns the result of the single multiNotifySameEvent call, since no splitting happens on
     * this path.
     */
    public long multiNotifyBoolean(String eventName, List<Boolean> list) {
        return multiNotify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list);
    }

    public long multiNotifyByte(String eventName, List<Byte> list) {
        return multiNotify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list);
    }

    public long multiNotifyShort(String eventName, List<Short> list) {
        return multiNotify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Every Integer is encoded separately, and the whole list is sent in one call whose result
     * comes back as is.
     */
    public long multiNotifyInteger(String eventName, List<Integer> list) {
        return multiNotify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list);
    }

    public long multiNotifyLong(String eventName, List<Long> list) {
        return multiNotify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list);
    }

    public long multiNotifyDouble(String eventName, List<Double> list) {
        return multiNotify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list);
    }

    public long multiNotifyString(String eventName, List<String> list) {
        return multiNotify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A batch of structs with the TBASE prefix in one call.
     */
    public long multiNotifyTBase(String eventName, List<? extends TBase> list) {
        return multiNotify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A batch of structs under one caller-chosen type id in one call.
     */
    public long multiNotifyTBase(String eventName, int typeId, List<? extends TBase> list) {
        return multiNotify(getEBSource(), eventName, HolderTBase.Instant, typeId, list);
    }

    public long multiNotifyByteBuffer(String eventName, List<ByteBuffer> list) {
        return multiNotify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A batch of raw buffers under one caller-chosen type id in one call.
     */
    public long multiNotifyByteBuffer(String eventName, int typeId, List<ByteBuffer> list) {
        return multiNotify(getEBSource(), eventName, HolderBinary.Instant, typeId, list);
    }

    /**
     * When the encoded list is longer than the write limit, per-chunk service results are dropped
     * and 0 or the last failing code comes back; within the limit, the single call's result is
     * returned.
     */
    public long mmultiNotifyBoolean(String eventName, List<Boolean> list) {
        return mmultiNotify(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list);
    }

    public long mmultiNotifyByte(String eventName, List<Byte> list) {
        return mmultiNotify(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list);
    }

    public long mmultiNotifyShort(String eventName, List<Short> list) {
        return mmultiNotify(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * Example: 30 integers with a limit of 100 give one call whose result is returned, while 300
     * give three calls and a result of 0 if none failed.
     */
    public long mmultiNotifyInteger(String eventName, List<Integer> list) {
        return mmultiNotify(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list);
    }

    public long mmultiNotifyLong(String eventName, List<Long> list) {
        return mmultiNotify(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list);
    }

    public long mmultiNotifyDouble(String eventName, List<Double> list) {
        return mmultiNotify(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list);
    }

    public long mmultiNotifyString(String eventName, List<String> list) {
        return mmultiNotify(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A chunked batch of structs with the TBASE prefix.
     */
    public long mmultiNotifyTBase(String eventName, List<? extends TBase> list) {
        return mmultiNotify(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A chunked batch of structs under one caller-chosen type id.
     */
    public long mmultiNotifyTBase(String eventName, int typeId, List<? extends TBase> list) {
        return mmultiNotify(getEBSource(), eventName, HolderTBase.Instant, typeId, list);
    }

    public long mmultiNotifyByteBuffer(String eventName, List<ByteBuffer> list) {
        return mmultiNotify(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list);
    }

    /**
     * A chunked batch of raw buffers under one caller-chosen type id.
     */
    public long mmultiNotifyByteBuffer(String eventName, int typeId, List<ByteBuffer> list) {
        return mmultiNotify(getEBSource(), eventName, HolderBinary.Instant, typeId, list);
    }

    /**
     * A delayed single send that returns the service's result; a negative delay gives -1003.
     */
    public long notifySchedule(String eventName, boolean val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * Protected byte overload with the same delay rule.
     */
    protected long notifySchedule(String eventName, byte val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    protected long notifySchedule(String eventName, short val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * Example: notifySchedule("e", 7, 1000) sends the I32 payload with the delay 1000 and returns
     * the service's answer.
     */
    public long notifySchedule(String eventName, int val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    public long notifySchedule(String eventName, long val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    public long notifySchedule(String eventName, double val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    public long notifySchedule(String eventName, String val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A delayed struct with the TBASE prefix, returning the service result.
     */
    public long notifySchedule(String eventName, TBase val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * A delayed struct under the caller's type id.
     */
    public long notifySchedule(String eventName, int typeId, TBase val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, val, delayTimeInMillis);
    }

    public long notifySchedule(String eventName, ByteBuffer val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val, delayTimeInMillis);
    }

    /**
     * Delayed raw bytes under the caller's type id.
     */
    public long notifySchedule(String eventName, int typeId, ByteBuffer val, long delayTimeInMillis) {
        return notifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, val, delayTimeInMillis);
    }

    /**
     * A delayed batch in one call, returning that call's result.
     */
    public long multiNotifyScheduleBoolean(String eventName, List<Boolean> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleByte(String eventName, List<Byte> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleShort(String eventName, List<Short> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleInteger(String eventName, List<Integer> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleLong(String eventName, List<Long> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleDouble(String eventName, List<Double> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleString(String eventName, List<String> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of structs, each with the TBASE prefix.
     */
    public long multiNotifyScheduleTBase(String eventName, List<? extends TBase> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of structs under one caller-chosen type id.
     */
    public long multiNotifyScheduleTBase(String eventName, int typeId, List<? extends TBase> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, list, delayTimeInMillis);
    }

    public long multiNotifyScheduleByteBuffer(String eventName, List<ByteBuffer> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A delayed batch of raw buffers under one caller-chosen type id.
     */
    public long multiNotifyScheduleByteBuffer(String eventName, int typeId, List<ByteBuffer> list, long delayTimeInMillis) {
        return multiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch; past the write limit, only 0, the last failing code or a custom
     * error comes back.
     */
    public long mmultiNotifyScheduleBoolean(String eventName, List<Boolean> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleByte(String eventName, List<Byte> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleShort(String eventName, List<Short> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleInteger(String eventName, List<Integer> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleLong(String eventName, List<Long> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleDouble(String eventName, List<Double> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleString(String eventName, List<String> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of structs with the TBASE prefix.
     */
    public long mmultiNotifyScheduleTBase(String eventName, List<? extends TBase> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of structs under one caller-chosen type id.
     */
    public long mmultiNotifyScheduleTBase(String eventName, int typeId, List<? extends TBase> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderTBase.Instant, typeId, list, delayTimeInMillis);
    }

    public long mmultiNotifyScheduleByteBuffer(String eventName, List<ByteBuffer> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, delayTimeInMillis);
    }

    /**
     * A chunked delayed batch of raw buffers under one caller-chosen type id.
     */
    public long mmultiNotifyScheduleByteBuffer(String eventName, int typeId, List<ByteBuffer> list, long delayTimeInMillis) {
        return mmultiNotifySchedule(getEBSource(), eventName, HolderBinary.Instant, typeId, list, delayTimeInMillis);
    }

    /**
     * A priority single send that returns the service's result; a negative priority gives -1003.
     */
    public long notifyPriority(String eventName, boolean val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * Protected byte overload with the same priority rule.
     */
    protected long notifyPriority(String eventName, byte val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    protected long notifyPriority(String eventName, short val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * Example: priority 3 with value 7 sends the I32 payload and returns the service's long
     * answer.
     */
    public long notifyPriority(String eventName, int val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public long notifyPriority(String eventName, long val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public long notifyPriority(String eventName, double val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    public long notifyPriority(String eventName, String val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A priority send of a struct with the TBASE prefix.
     */
    public long notifyPriority(String eventName, TBase val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A priority send of a struct under the caller's type id.
     */
    public long notifyPriority(String eventName, int typeId, TBase val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, val, priority);
    }

    public long notifyPriority(String eventName, ByteBuffer val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, val, priority);
    }

    /**
     * A priority send of raw bytes under the caller's type id.
     */
    public long notifyPriority(String eventName, int typeId, ByteBuffer val, int priority) {
        return notifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, val, priority);
    }

    /**
     * A priority batch in one call, returning that call's result as is.
     */
    public long multiNotifyPriorityBoolean(String eventName, List<Boolean> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityByte(String eventName, List<Byte> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityShort(String eventName, List<Short> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityInteger(String eventName, List<Integer> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityLong(String eventName, List<Long> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityDouble(String eventName, List<Double> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long multiNotifyPriorityString(String eventName, List<String> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A priority batch of structs, each with the TBASE prefix.
     */
    public long multiNotifyPriorityTBase(String eventName, List<? extends TBase> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A priority batch of structs under one caller-chosen type id.
     */
    public long multiNotifyPriorityTBase(String eventName, int typeId, List<? extends TBase> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, list, priority);
    }

    public long multiNotifyPriorityByteBuffer(String eventName, List<ByteBuffer> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A priority batch of raw buffers under one caller-chosen type id.
     */
    public long multiNotifyPriorityByteBuffer(String eventName, int typeId, List<ByteBuffer> list, int priority) {
        return multiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, list, priority);
    }

    /**
     * A chunked priority batch; past the write limit, per-chunk results reduce to 0 or the last
     * failing code, unless a custom error ends the loop first.
     */
    public long mmultiNotifyPriorityBoolean(String eventName, List<Boolean> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderBoolean.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityByte(String eventName, List<Byte> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderI8.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityShort(String eventName, List<Short> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderI16.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityInteger(String eventName, List<Integer> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderI32.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityLong(String eventName, List<Long> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderI64.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityDouble(String eventName, List<Double> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderDouble.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    public long mmultiNotifyPriorityString(String eventName, List<String> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderString.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of structs with the TBASE prefix.
     */
    public long mmultiNotifyPriorityTBase(String eventName, List<? extends TBase> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of structs under one caller-chosen type id.
     */
    public long mmultiNotifyPriorityTBase(String eventName, int typeId, List<? extends TBase> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderTBase.Instant, typeId, list, priority);
    }

    public long mmultiNotifyPriorityByteBuffer(String eventName, List<ByteBuffer> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, Holder.AUTO_TYPEID, list, priority);
    }

    /**
     * A chunked priority batch of raw buffers under one caller-chosen type id, all encoded before
     * the first chunk is sent.
     */
    public long mmultiNotifyPriorityByteBuffer(String eventName, int typeId, List<ByteBuffer> list, int priority) {
        return mmultiNotifyPriority(getEBSource(), eventName, HolderBinary.Instant, typeId, list, priority);
    }
}
