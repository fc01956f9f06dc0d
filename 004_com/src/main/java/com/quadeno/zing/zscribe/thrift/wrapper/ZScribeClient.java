/*
 * Sends batches of log entries to a Thrift logging service through a pooled client, with static
 * helpers that pack and unpack those batches. On the packing side, Serialize writes an i32 entry
 * count and then each TLogEntry in Thrift binary form, and Compress can run those bytes through
 * native ZCommonX compression; Decompress and Deserialize reverse this. Each instance is bound to
 * one configured name, and its constructor reads pool settings and a compression method for that
 * name. The ow_ methods (Log2/LogBinary2, 0 on success) and the syn_ methods (Log/LogBinary,
 * service result code) build entries, pass them to a LogEntries method, and may divert to the
 * binary path. Every send loop borrows a client, retries only on transport errors, and maps other
 * outcomes to fixed negative codes.
 */
package com.quadeno.zing.zscribe.thrift.wrapper;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.zcommonx.wrapper.ZCommonX;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.logger.object.LogJobV2;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.ZClientPoolUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zscribe.ZScribeUtil;
import com.quadeno.zing.zscribe.thrift.ResultCode;
import com.quadeno.zing.zscribe.thrift.TLogEntry;
import com.quadeno.zing.zscribe.thrift.TScribeRow;
import com.quadeno.zing.zscribe.thrift.ZScribeService;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Instances hold per-name pool and compression settings; the static methods keep no state.
 */
public class ZScribeClient {

    /**
     * Compression codes; the int value goes both to ZCommonX and to the service as the binary
     * format, and NO_COMPRESS makes the LogEntries methods send a plain Thrift list instead.
     */
    public enum CompressMed {
        RAW_BIN(0),
        SNAPPY(1),
        LZF(2),
        GZIP(3),
        NO_COMPRESS(0xFF);
        
        private final int value;
        private CompressMed(int value) {
            this.value = value;
        }
        public int getValue() {
            return this.value;
        }        
        /**
         * Inverse of getValue; any unlisted code yields null, so callers must null-check before
         * using the result (255 is NO_COMPRESS's 0xFF).
         */
        public static CompressMed findByValue(int value) { 
            switch (value) {
            case 0:
                return RAW_BIN;
            case 1:
                return SNAPPY;
            case 2:
                return LZF;
            case 3:
                return GZIP;
            case 255:
                return NO_COMPRESS;                
            default:
                return null;
            }
        }
    }    
    /**
     * For RAW_BIN, or when serialization fails, Serialize's result is returned untouched, so on
     * RAW_BIN success the error field carries the serialized byte length rather than 0.
     */
    public static ValueResult<byte[]> Compress(List<TLogEntry> logEntries, ZScribeClient.CompressMed method) {
        final ValueResult<byte[]> ret = Serialize(logEntries);
        if (method == CompressMed.RAW_BIN || ZErrorHelper.isFail(ret.error)) {
            return ret;
        }
        try {
            // ret.error holds the serialized length here
            ret.value = ZCommonX.compress(ret.value,0,ret.error, method.getValue());
            // Clears the length from the error slot so the result now reads as plain success.
            ret.error = 0;
            return ret;
        } catch (Exception ex) {
            _Logger.error("Compress failed!", ex);
            ret.error = (int) ZErrorHelper.mkFail(ECode.EXCEPTION);
            ret.value = null;//delete buffer if error
            return ret;
        }
    }
    /**
     * RAW_BIN input is handed straight to Deserialize; any other method is decompressed natively
     * first, and a native exception becomes an EXCEPTION failure with no value.
     */
    public static ValueResult<List<TLogEntry>> Decompress(ByteBuffer messages, ZScribeClient.CompressMed method) {
        ByteBuffer value = null;
        try {
            value = (method == CompressMed.RAW_BIN) ? messages : ZCommonX.decompress(messages, method.getValue());
        } catch (Exception ex) {
            _Logger.error("Decompress failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
        return Deserialize(value);        
    }
    /**
     * Same flow as the ByteBuffer overload, for a plain array.
     */
    public static ValueResult<List<TLogEntry>> Decompress(byte[] messages, ZScribeClient.CompressMed method) {
        byte[] value = null;
        try {
            value = (method == CompressMed.RAW_BIN) ? messages : ZCommonX.decompress(messages, method.getValue());
        } catch (Exception ex) {
            _Logger.error("Decompress failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
        return Deserialize(value);        
    }    

    /**
     * Output is an i32 count followed by each entry's own struct encoding; the loop only estimates
     * the initial buffer size. Each string field is costed as 7 bytes of header (1 type, 2 field
     * id, 4 length) plus its chars, and each entry as 1 stop byte. For example, one entry with
     * category "ab" and message "hello" gives 4 + 9 + 12 + 1 = 26.
     */
    public static ValueResult<byte[]> Serialize(List<TLogEntry> logEntries) {
        int estSize = 4;//sizeof(size i32)
        for (TLogEntry le : logEntries) {
            estSize += 7 + le.category.length();
            estSize += 7 + le.message.length();
            estSize += 1;//field stop
        }
        // Integer arithmetic with 10% headroom: 26 * 110 / 100 = 28. String.length() counts chars
        // rather than encoded bytes, so the estimate can be low; the memory buffer then grows as
        // it is written.
        estSize = estSize * 110 / 100;//110%

        try {
            TMemoryBuffer buffer = new TMemoryBuffer(estSize);
            TBinaryProtocol protocol = new TBinaryProtocol(buffer);
            // The count prefix is the only delimiter; Deserialize relies on it to know how many
            // structs follow.
            protocol.writeI32(logEntries.size());
            for (TLogEntry le : logEntries) {
                le.write(protocol);
            }
            // Returns the backing array, which can be longer than the data, together with the
            // written length carried in the error slot.
            return new ValueResult<>(buffer.getArray(), buffer.length());
        } catch (Exception ex) {
            _Logger.error("Serialize failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
    }

    /**
     * Reads from position to limit without moving the caller's position. It needs an array-backed
     * buffer: array() throws for direct or read-only buffers, and that exception is not caught
     * here.
     */
    public static ValueResult<List<TLogEntry>> Deserialize(ByteBuffer messages) {
        int pos = messages.position();
        try {
            // The start index adds arrayOffset for sliced buffers. For example, arrayOffset 10,
            // position 4 and limit 20 give start 14 and length 16.
            return Deserialize(new TMemoryInputTransport(messages.array(), pos + messages.arrayOffset(), messages.limit() - pos));
        } catch (TTransportException ex) {
            _Logger.error("Deserialize failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
    }
    public static ValueResult<List<TLogEntry>> Deserialize(byte[] messages) {
        try {
            return Deserialize(new TMemoryInputTransport(messages));
        } catch (TTransportException ex) {
            _Logger.error("Deserialize failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
    }
    /**
     * Shared decoder for both public overloads; any read error, including truncated input, becomes
     * an EXCEPTION failure.
     */
    protected static ValueResult<List<TLogEntry>> Deserialize(TMemoryInputTransport trans) {
        TBinaryProtocol protocol = new TBinaryProtocol(trans);
        try {
            final int size = protocol.readI32();
            // A negative count cannot be a valid header, so decoding stops before any entry is
            // read.
            if (size < 0) {
                return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.INVALID_HDR));
            }
            // Capacity is capped by the bytes left, so a corrupt huge count (say 1,000,000 with 40
            // bytes left, giving 40) cannot force a large upfront allocation; the max guards
            // against a negative remainder.
            List<TLogEntry> logEntries = new ArrayList<>(Math.min(size, Math.max(trans.getBytesRemainingInBuffer(), 0)));
            for (int i = 0; i < size; ++i) {
                TLogEntry le = new TLogEntry();
                le.read(protocol);
                logEntries.add(le);
            }
            // Error 0 marks success here, unlike Serialize, which puts a length in that slot.
            return new ValueResult<>(logEntries, 0);
        } catch (Exception ex) {
            _Logger.error("Deserialize failed!", ex);
            return new ValueResult<>(null, (int) ZErrorHelper.mkFail(ECode.EXCEPTION));
        }
    }

    private static final Class _ThisClass = ZScribeClient.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);
    private final String _name;
    /**
     * Read once in _initialize and reused for every send's retry count.
     */
    private TClientPool.BizzConfig _bizzCfg;
    /**
     * Decides in each LogEntries method whether entries go as a Thrift list or as a compressed
     * binary blob.
     */
    private CompressMed _compressMed; 
    private ZScribeService.Client _aclient;    
    /**
     * The assert only runs when assertions are enabled; pool and config setup happens inside
     * construction.
     */
    public ZScribeClient(String name) {
        assert (name != null) && !name.isEmpty();
        _name = name;
        _initialize();
    }
    public String getName() {
        return _name;
    }
    private void _initialize() {
        // Default pool properties are registered for this class and name before the pool list and
        // business config are fetched below.
        ZClientPoolUtil.SetDefaultPoolProp(_ThisClass, _name, null, null, 5000, 3, 50, 10);
        ZClientPoolUtil.GetListPools(_ThisClass, _name, new ZScribeService.Client.Factory());
        _bizzCfg = ZClientPoolUtil.GetBizzCfg(_ThisClass, _name);
        // Looked up under the key "compressMed"; when absent it falls back to NO_COMPRESS, which
        // keeps the plain-list path.
        _compressMed = ZConfig.Instance.getEnum(CompressMed.class, _ThisClass, _name, "compressMed", ZScribeClient.CompressMed.NO_COMPRESS);
    }
    /**
     * The pool is looked up again on every call instead of cached, and the unchecked cast assumes
     * it was built with the ZScribeService factory.
     */
    private TClientPool<ZScribeService.Client> getClientPool() {
        return (TClientPool<ZScribeService.Client>) ZClientPoolUtil.GetPool(_ThisClass, _name);
    }
    private TClientPool.BizzConfig getBizzCfg() {
        return _bizzCfg;
    }    
    private static void SLog(Priority level, Throwable t) {
        _Logger.log(level, (Object) null, t);
    }
    /**
     * The first attempt (retry 0) logs only the throwable; later attempts add the retry number to
     * the message.
     */
    private static void SLog(Priority level, Throwable t, int retry) {
        if (retry > 0) {
            String message = "Request's still failed at retry " + retry;
            _Logger.log(level, message, t);
        } else {
            _Logger.log(level, (Object) null, t);
        }

    }

    /**async -> void */
    public int ow_LogRow(TScribeRow row) {
        // The borrowed entry is handed back after the send whatever the result, so callers must
        // not keep it.
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,row);
        int ret = ow_LogEntry(alogEntry);    
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    public int ow_LogRows(List<TScribeRow> rows) {
        // Every row's borrowed entry is returned only after the whole batch has been sent.
        List<TLogEntry> logEntries = new ArrayList<>(rows.size());
        for(TScribeRow row : rows){
            logEntries.add(ZScribeUtil.BorrowLogEntry(null,row));
        }
        int ret = ow_LogEntries(logEntries);
        for(TLogEntry le : logEntries){
            ZScribeUtil.ReturnLogEntry(le);
        }        
        return ret;
    }
    public int ow_Log(final String category, final Collection messageFields) {
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,category,messageFields);
        int ret = ow_LogEntry(alogEntry);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    public int ow_Log(final String category, final Object... messageFields) {
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,category,messageFields);
        int ret = ow_LogEntry(alogEntry);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    /**
     * The twelve LogJobV2 fields become positional message fields, so changing their order changes
     * the logged layout.
     */
    public int ow_Log(String category, LogJobV2 logJobv2) {
        
        return ow_Log(category, logJobv2.getIp(),//IP
                                logJobv2.getSrcId(),//SrcId
                                logJobv2.getDesId(),//DesId
                                logJobv2.getCommand(),//Command
                                logJobv2.getSubCommand(),//SubCommand
                                logJobv2.getResult(),//Result
                                logJobv2.getStartTime(),//StartTime
                                logJobv2.getExecuteTime(),//ExecuteTime
                                logJobv2.getParam(),//Param
                                logJobv2.getClientType(),//ClientType
                                logJobv2.getClientVersion(),//ClientVersion
                                logJobv2.getExtParam());//ExtParam
    }

    /**async ow -> void */
    public int ow_LogEntry(TLogEntry alogEntry) {
        // Wraps the single entry so it shares the batch path and its retry rules.
        List<TLogEntry> logEntries = new LinkedList<>();
        logEntries.add(alogEntry);
        return ow_LogEntries(logEntries);
    }
    public int ow_LogEntries(List<TLogEntry> logEntries) {
        // A configured compression method diverts the whole call to the binary path before any
        // client is borrowed.
        if (_compressMed != CompressMed.NO_COMPRESS) {
            return ow_LogEntriesBinary(logEntries, _compressMed);
        }
        
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        // Only a TTransportException loops: the client is invalidated and a fresh one is borrowed.
        // For example, with NRetry 3 and three transport failures the result is -1002; with NRetry
        // 0 or less the loop is skipped and -1002 comes back at once.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<ZScribeService.Client> pool = this.getClientPool();
            final ZScribeService.Client cli = pool.borrowClient();
            if (cli == null) {
                // A missing client ends the call with -1001 and no further attempt.
                return -1001;
            }
            try {
                cli.Log2(logEntries);
                // A client returns to the pool only after success; every failure path invalidates
                // it instead.
                pool.returnClient(cli);
                return 0;
            } catch (final TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                continue;
            } catch (final TException ex) {
                // Non-transport Thrift errors and any other exception stop immediately with -1003
                // rather than retrying.
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (final Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    /**
     * A compression failure is returned as Compress's own error code, before any client is
     * borrowed.
     */
    public int ow_LogEntriesBinary(List<TLogEntry> logEntries, ZScribeClient.CompressMed method) {
        final ValueResult<byte[]> result = ZScribeClient.Compress(logEntries,method);
        if(ZErrorHelper.isFail(result.error)){
            return result.error;
        }
        // Wraps the whole returned array; the numeric code of the method travels as the format.
        return ow_LogEntriesBinary(ByteBuffer.wrap(result.value), method.getValue());
    }    
    /**
     * Same retry and return-code contract as ow_LogEntries, for data that is already packed;
     * format is sent unchecked.
     */
    public int ow_LogEntriesBinary(ByteBuffer messages, int format) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<ZScribeService.Client> pool = this.getClientPool();
            final ZScribeService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                cli.LogBinary2(messages, format);
                pool.returnClient(cli);
                return 0;
            } catch (final TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                continue;
            } catch (final TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (final Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    
    /**Sync syn -> ResultCode */
    public int syn_LogRow(TScribeRow row) {
        // Same borrow-send-return cycle as ow_LogRow, on the synchronous path.
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,row);
        int ret = syn_LogEntry(alogEntry);    
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    public int syn_LogRows(List<TScribeRow> rows) {
        // Entries are borrowed for all rows, sent together, then returned after the reply.
        List<TLogEntry> logEntries = new ArrayList<>(rows.size());
        for(TScribeRow row : rows){
            logEntries.add(ZScribeUtil.BorrowLogEntry(null,row));
        }
        int ret = syn_LogEntries(logEntries);
        for(TLogEntry le : logEntries){
            ZScribeUtil.ReturnLogEntry(le);
        }        
        return ret;
    }
    public int syn_Log(String category, Collection messageFields) {
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,category,messageFields);
        int ret = syn_LogEntry(alogEntry);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    public int syn_Log(String category, Object... messageFields) {
        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(null,category,messageFields);
        int ret = syn_LogEntry(alogEntry);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }
    /**
     * Same twelve-field positional layout as the ow_ variant.
     */
    public int syn_Log(String category, LogJobV2 logJobv2) {
        return syn_Log(category, logJobv2.getIp(),//IP
                                logJobv2.getSrcId(),//SrcId
                                logJobv2.getDesId(),//DesId
                                logJobv2.getCommand(),//Command
                                logJobv2.getSubCommand(),//SubCommand
                                logJobv2.getResult(),//Result
                                logJobv2.getStartTime(),//StartTime
                                logJobv2.getExecuteTime(),//ExecuteTime
                                logJobv2.getParam(),//Param
                                logJobv2.getClientType(),//ClientType
                                logJobv2.getClientVersion(),//ClientVersion
                                logJobv2.getExtParam());//ExtParam
    }
    
    public int syn_LogEntry(TLogEntry alogEntry) {
        // Single-entry wrapper over syn_LogEntries.
        List<TLogEntry> logEntries = new LinkedList<>();
        logEntries.add(alogEntry);
        return syn_LogEntries(logEntries);
    }
    public int syn_LogEntries(List<TLogEntry> logEntries) {
        // Compression configured for this name redirects to the synchronous binary path.
        if (_compressMed != CompressMed.NO_COMPRESS) {
            return syn_LogEntriesBinary(logEntries, _compressMed);
        }        
        
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        // Retries only on transport errors, up to NRetry, as in the ow_ loop.
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<ZScribeService.Client> pool = getClientPool();
            final ZScribeService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                final ResultCode ret = cli.Log(logEntries);
                pool.returnClient(cli);
                // Returns the service's ResultCode value, so success is whatever that enum reports
                // rather than a fixed 0.
                return ret.getValue();
            } catch (final TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                continue;
            } catch (final TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                // Other failures end without retry and return -1003, never a service code.
                return -1003;
            } catch (final Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
    /**
     * Compression errors short-circuit with Compress's error code before any network call.
     */
    public int syn_LogEntriesBinary(List<TLogEntry> logEntries, ZScribeClient.CompressMed method) {
        final ValueResult<byte[]> result = ZScribeClient.Compress(logEntries, method);
        if (ZErrorHelper.isFail(result.error)) {
            return result.error;
        }
        return syn_LogEntriesBinary(ByteBuffer.wrap(result.value), method.getValue());
    }    
    /**
     * Synchronous binary send with the same -1001/-1002/-1003 codes; a reply yields the service's
     * result value.
     */
    public int syn_LogEntriesBinary(ByteBuffer messages, int format) {
        final TClientPool.BizzConfig bCfg = getBizzCfg();
        for (int retry = 0; retry < bCfg.getNRetry(); ++retry) {
            final TClientPool<ZScribeService.Client> pool = getClientPool();
            final ZScribeService.Client cli = pool.borrowClient();
            if (cli == null) {
                return -1001;
            }
            try {
                final ResultCode ret = cli.LogBinary(messages, format);
                pool.returnClient(cli);
                // The service's result code passes straight through to the caller.
                return ret.getValue();
            } catch (final TTransportException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                continue;
            } catch (final TException ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            } catch (final Exception ex) {
                pool.invalidateClient(cli, ex);
                SLog(Priority.ERROR, ex, retry);
                return -1003;
            }
        }
        return -1002;
    }
}
