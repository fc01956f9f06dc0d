/*
 * Keeps a typed key-value table in a CommittableMap and persists it as line-based properties files
 * in a per-table directory, each file named with a timestamp. A FileWorker thread does all file
 * I/O. Load parses the newest file with a token-driven state machine, commit appends changed and
 * deleted keys to that file, and compact writes a full snapshot to a .writing file and then
 * renames it. A Reminder thread raises commit and compact requests on configured intervals, and
 * setters can also request a commit. Values are stored with a type tag and escaped text, or in
 * secure mode as encoded payloads that carry their own tag.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZLoopWorker;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.InvalidParamException;
import com.quadeno.zing.exception.InvalidTypeException;
import com.quadeno.zing.exception.NotExistException;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.jni.zcommonx.wrapper.ZCommonX;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.storage.propsparser.lexer.Lexer;
import com.quadeno.zing.storage.propsparser.lexer.LexerException;
import com.quadeno.zing.storage.propsparser.node.EOF;
import com.quadeno.zing.storage.propsparser.node.TData;
import com.quadeno.zing.storage.propsparser.node.TDataType;
import com.quadeno.zing.storage.propsparser.node.TDeletedLiteral;
import com.quadeno.zing.storage.propsparser.node.TEol;
import com.quadeno.zing.storage.propsparser.node.TEq;
import com.quadeno.zing.storage.propsparser.node.TGt;
import com.quadeno.zing.storage.propsparser.node.TLBkt;
import com.quadeno.zing.storage.propsparser.node.TLPar;
import com.quadeno.zing.storage.propsparser.node.TLt;
import com.quadeno.zing.storage.propsparser.node.TNullLiteral;
import com.quadeno.zing.storage.propsparser.node.TRBkt;
import com.quadeno.zing.storage.propsparser.node.TRPar;
import com.quadeno.zing.storage.propsparser.node.TStringLiteral;
import com.quadeno.zing.storage.propsparser.node.Token;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.PushbackReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * Typed API over _cm; until start() launches the worker threads, commit and compact requests run
 * on the caller's thread.
 */
public class PropertiesTable implements IZStorage<String, String> {

    private static final Logger _logger = ZLogger.getLogger(PropertiesTable.class);
    /**
     * Readable stamp written into the header of each compacted snapshot.
     */
    private static final SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Sortable second-resolution stamp used in file names; loadFileList also uses it to validate
     * and order existing files.
     */
    private static final SimpleDateFormat _fNameDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Type tags written in front of each value. getTypeName is the exact word that writeRecord
     * emits and parseDataType matches, so renaming a tag makes stored values of that type
     * unreadable. The numeric ids are used only by toString here.
     */
    public enum DataType {

        Boolean(1, "boolean"),
        Integral(2, "integral"),
        Real(3, "real"),
        String(4, "string"),
        Binary(5, "binary"),
        TBase(6, "tbase");

        private final int _id;
        private final java.lang.String _name;

        private DataType(int id, java.lang.String name) {
            _id = id;
            _name = name;
        }

        public int getTypeId() {
            return _id;
        }

        public java.lang.String getTypeName() {
            return _name;
        }

        @Override
        public java.lang.String toString() {
            return _name + "(" + _id + ")";
        }
    }
    
    /**
     * Names for one new file: FilePath is the final name, and WritingFilePath is that name plus
     * .writing, which loadFileList rejects, so an interrupted write is never loaded. TimeStamp is
     * the readable form for the compaction header.
     */
    private class NewFilePath {

        String TimeStamp;
        String FilePath;
        String WritingFilePath;
    }
    
    /**
     * Scratch record reused for every line during load; processReadResult clears Value and removed
     * after each record, while Key stays until ReadKey overwrites it.
     */
    private class KeyValue {
        
        String Key;
        Object Value;
        boolean removed;
    }

    /**
     * Holds Thrift-binary bytes packed one char per byte (ISO-8859-1) for a tbase value read from
     * a file, because the concrete TBase class is unknown until getTBase supplies an instance to
     * fill.
     */
    private class TBaseHolder {

        private java.lang.String _value;

        public TBaseHolder(java.lang.String value) {
            _value = value;
        }

        public java.lang.String getStringValue() {
            return _value;
        }

        /**
         * Unpacks the chars back to bytes and reads them with TBinaryProtocol into the caller's
         * object; any read failure becomes InvalidTypeException.
         */
        public void buildTBase(TBase o) throws InvalidParamException, InvalidTypeException {
            if (o == null) {
                throw new InvalidParamException("Could not deserialize from a null object");
            }
            try {
                byte[] data = _value.getBytes(StandardCharsets.ISO_8859_1);
                TProtocol prot = new TBinaryProtocol(new TMemoryInputTransport(data));
                o.read(prot);
            } catch (Exception ex) {
                throw new InvalidTypeException("Invalid format", ex);
            }
        }
    }

    /**
     * Timer loop that only raises requests on the FileWorker. It wakes every restTimeInMillis (60
     * s as built by the constructor) and compares the clock with two absolute deadlines.
     */
    private class Reminder extends ZLoopWorker {

        private long _commitTime;
        private long _compactTime;

        public Reminder(int restTimeInMillis) {
            super(restTimeInMillis, false);
            // Both deadlines start one interval after construction; with the defaults, commit
            // first becomes due after 30 minutes and compact after 60.
            _commitTime = _compactTime = new Date().getTime();
            _commitTime += _commitRestTimeInMillis;
            _compactTime += _compactRestTimeInMillis;
        }

        @Override
        protected boolean runOne() {
            boolean isCompacted = false;
            long curTime = new Date().getTime();
            if (curTime > _compactTime) {
                // A deadline advances from its previous value, not from now, so after a long stall
                // the missed periods fire on consecutive ticks until the deadline passes the clock
                // again.
                _compactTime += _compactRestTimeInMillis;
                _fWorker.compact();
                isCompacted = true;
            }
            if (curTime > _commitTime) {
                _commitTime += _commitRestTimeInMillis;
                // When both are due in one tick, only compact is requested because _compact
                // commits first. With 30 and 60 minute intervals, the tick after minute 60
                // compacts and moves the commit deadline to minute 90.
                if (!isCompacted) {
                    _fWorker.commit();
                }
            }
            return true;
        }
    }

    /**
     * Only place where table files are read or written. Requests from any thread become flags that
     * the worker thread polls, and every file operation holds _inFileDataLock, so load, commit and
     * compact never overlap.
     */
    private class FileWorker extends ZLoopWorker {

        private static final int _commit = 1;
        private static final int _compact = 2;
        private static final java.lang.String _deletedStr = "<deleted>";
        /**
         * Serializes file access between the worker thread and callers that run load, commit or
         * compact themselves.
         */
        private final Object _inFileDataLock = new Object();
        /**
         * Monitor the worker sleeps on; wakeup notifies it so a request is served before the poll
         * timeout runs out.
         */
        private final Object _waitObj = new Object();
        /**
         * _commitFlag also serves as the monitor that guards both flags, so reading or changing
         * the pair is atomic.
         */
        private final AtomicBoolean _commitFlag = new AtomicBoolean(false);
        private final AtomicBoolean _compactFlag = new AtomicBoolean(false);
        /**
         * Records in the current file. Load resets it, each record read past '=' and each written
         * line add one, and a snapshot resets it before writing. Compaction compares it with the
         * map size to decide whether to rewrite.
         */
        private long _nLinesInFile = 0;

        FileWorker() {
            super(-1, false);
        }

        /**
         * Runs on the caller's thread, not the worker, and holds the file lock so it cannot
         * interleave with a commit or compact.
         */
        public void load() {
            synchronized (_inFileDataLock) {
                _load();
            }
        }

        /**
         * A commit request is absorbed when a compact is pending, and repeated commits collapse
         * into one flag. If the worker thread is not running, the commit runs at once on the
         * caller's thread; the flag stays set in that case, so a worker started later still finds
         * a commit pending.
         */
        public void commit() {
            synchronized (_commitFlag) {
                if (!_compactFlag.get() && !_commitFlag.get()) { // To ensure a priority order between commit and compact
                    _commitFlag.set(true);
                }
            }
            if (!wakeup()) {
                synchronized (_inFileDataLock) {
                    _commit();
                }
            }
        }

        /**
         * Setting compact clears a pending commit, and pollTask checks compact first, so compact
         * always wins.
         */
        public void compact() {
            synchronized (_commitFlag) {
                if (!_compactFlag.get()) { // To ensure a priority order between compact and commit
                    _compactFlag.set(true);
                    _commitFlag.set(false);
                }
            }
            if (!wakeup()) {
                synchronized (_inFileDataLock) {
                    _compact();
                }
            }
        }

        /**
         * Returns false when the worker thread is not running, which tells the caller to do the
         * work itself. A notify can be missed when the worker is not waiting at that moment, but
         * waitToNextMoment rechecks hasTask every 100 ms, so the delay stays short.
         */
        protected boolean wakeup() {
            if (!isRunning()) {
                return false;
            }
            synchronized (_waitObj) {
                _waitObj.notify();
            }
            return true;
        }

        protected boolean hasTask() {
            synchronized (_commitFlag) {
                return _compactFlag.get() || _commitFlag.get();
            }
        }

        /**
         * Takes at most one task and clears the flags it consumes; returning compact also clears
         * commit because _compact begins with _commit.
         */
        protected Integer pollTask() {
            synchronized (_commitFlag) {
                if (_compactFlag.get()) {
                    _compactFlag.set(false);
                    _commitFlag.set(false);
                    return _compact;
                }
                if (_commitFlag.get()) {
                    _commitFlag.set(false);
                    return _commit;
                }
            }
            return null;
        }

        /**
         * Sleeps until a request or a stop, then runs the polled task under the file lock. A stop
         * request seen after polling drops the task, whose flag is already cleared, without
         * running it.
         */
        @Override
        protected boolean runOne() {

            waitToNextMoment();

            Integer task = pollTask();
            if (task == null || isReqStop()) {
                return true;
            }
            if (task.intValue() == _commit) {
                synchronized (_inFileDataLock) {
                    _commit();
                }
            } else if (task.intValue() == _compact) {
                synchronized (_inFileDataLock) {
                    _compact();
                }
            }
            return true;
        }

        protected void waitToNextMoment() {
            final int SLEEP1 = 100;
            // Waits in 100 ms slices instead of indefinitely; an interrupt, which stop() sends,
            // ends the wait early and is logged.
            while (!isReqStop() && !hasTask()) {
                synchronized (_waitObj) {
                    try {
                        _waitObj.wait(SLEEP1);
                    } catch (InterruptedException e) {
                        _logger.log(Priority.ERROR, "waitToNextMoment:" + e.getMessage(), e);
                        break;
                    }
                }
            }
        }

        private void _load() {

            // Parser states: table header, key, '=', value. A record reads key=type(value),
            // key=type("value") for string, binary and tbase, or key=<deleted>, one per line after
            // a [table] header.
            final int NeedTableName = 1;
            final int NeedKey = 2;
            final int NeedTEq = 3;
            final int NeedValue = 4;

            _cm.load(new CommittableMap.LoadEventHandler<Object, Object>() {

                @Override
                protected void onLoad(Object args) {

                    PushbackReader pbReader = null;

                    try {

                        // Only the newest entry of _fileList is read; an empty list leaves the map
                        // untouched.
                        java.lang.String filePath = getCurrentFile();
                        if (filePath.isEmpty()) {
                            return;
                        }

                        _nLinesInFile = 0;

                        int state = NeedTableName;
                        pbReader = new PushbackReader(new BufferedReader(new FileReader(filePath)));
                        Lexer lexer = new Lexer(pbReader);
                        KeyValue kv = new KeyValue();
                        // The loop has no normal exit: at end of input getToken throws
                        // IOException, which reaches the outer catch, so even a complete load ends
                        // with that exception being logged.
                        while (true) {
                            try {
                                switch (state) {
                                    case NeedTableName:
                                        state = ReadTableName(lexer);
                                        break;

                                    case NeedKey:
                                        state = ReadKey(lexer, kv, state);
                                        break;

                                    case NeedTEq:
                                        state = ReadEqualSign(lexer, kv);
                                        break;

                                    case NeedValue:
                                        state = ReadValue(lexer, kv);
                                        // processReadResult runs after every value attempt, even a
                                        // failed one, and counts it; a failed value leaves Value
                                        // null, so nothing is stored.
                                        processReadResult(kv);
                                        break;
                                }
                            } catch (LexerException lexerException) {

                                // Error parsing, entering recovery mode.
                                // Ignore the rest of the current record and advance to
                                // the next record

                                _logger.log(Priority.ERROR, lexerException);

                                ignoreCurLine(lexer);

                                // A lexer error before the header keeps searching for the header;
                                // after it, the next line is read as a new record.
                                if (state != NeedTableName) {
                                    state = NeedKey;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                    } finally {
                        closeReader(pbReader);
                    }
                }

                // Skips everything, across lines if needed, up to the first '[', then expects the
                // name on that line. A missing, unreadable or different table name is logged but
                // not fatal: parsing goes on with keys, so records below a wrong header are still
                // loaded.
                private int ReadTableName(Lexer lexer) throws LexerException, IOException {

                    getTokenByTypes(lexer, TLBkt.class);
                    Token tok = getTokenByTypesCurLine(lexer, TData.class, TDataType.class, TNullLiteral.class, TDeletedLiteral.class);
                    if (tok.getClass() == TEol.class) {
                        return NeedKey;
                    }

                    java.lang.String tableName = parseKeyTblName(tok.getText());
                    if (tableName == null) {
                        _logger.log(Priority.ERROR, "Properties file line " + tok.getLine() + ": Parsing table name failed!");
                        return NeedKey;
                    }
                            
                    if (!_tableName.equals(tableName)) {
                        _logger.log(Priority.ERROR, "Properties file line " + tok.getLine() + ": Wrong table name!");
                        return NeedKey;
                    }

                    // Consumes up to ']' and then the rest of the header line, so the first key
                    // starts on the next line.
                    tok = getTokenByTypesCurLine(lexer, TRBkt.class);
                    if (tok.getClass() != TEol.class) {
                        getTokenByTypes(lexer, TEol.class);
                    }
                    return NeedKey;
                }

                // Skips tokens of other kinds, including the line ends of blank lines, until a
                // key-shaped token; data type words and the null and deleted literals are accepted
                // as keys as well. If the key cannot be unescaped, the line is skipped and the
                // state stays NeedKey.
                private int ReadKey(Lexer lexer, KeyValue kv, int state) throws LexerException, IOException {

                    Token tok = getTokenByTypes(lexer, TData.class, TDataType.class, TNullLiteral.class, TDeletedLiteral.class);
                    kv.Key = parseKeyTblName(tok.getText());
                    if (kv.Key == null) {
                        _logger.log(Priority.ERROR, "Properties file line " + tok.getLine() + ": Parsing key failed!");
                        getTokenByTypes(lexer, TEol.class);
                    } else {
                        state = NeedTEq;
                    }
                    return state;
                }

                // A missing '=' drops the record. The end-of-line token is already consumed, so
                // NeedKey starts on the next line.
                private int ReadEqualSign(Lexer lexer, KeyValue kv) throws LexerException, IOException {

                    Token tok = getTokenByTypesCurLine(lexer, TEq.class);
                    return tok.getClass() == TEol.class ? NeedKey : NeedValue;
                }

                // Either '<' starts the <deleted> marker, which sets kv.removed, or a type word
                // starts a typed value. Each early end of line returns NeedKey with nothing
                // stored, and every path leaves the line's end consumed.
                private int ReadValue(Lexer lexer, KeyValue kv) throws LexerException, IOException {

                    Token tok = getTokenByTypesCurLine(lexer, TDataType.class, TLt.class);
                    if (tok.getClass() == TEol.class) {
                        return NeedKey;
                    }

                    if (tok.getClass() == TLt.class) {
                        // remove key
                        tok = getTokenByTypesCurLine(lexer, TDeletedLiteral.class);
                        if (tok.getClass() == TEol.class) {
                            return NeedKey;
                        }
                        tok = getTokenByTypesCurLine(lexer, TGt.class);
                        if (tok.getClass() == TEol.class) {
                            return NeedKey;
                        }
                        kv.removed = true;
                        getTokenByTypes(lexer, TEol.class);
                        return NeedKey;
                    }

                    DataType dType = parseDataType(tok.getText());
                    if (dType == null) {
                        _logger.log(Priority.ERROR, "Properties file line " + tok.getLine()
                                + ": key " + formatKeyTblName(kv.Key) + " = , then parsing data type failed!");
                        getTokenByTypes(lexer, TEol.class);
                        return NeedKey;
                    }

                    tok = getTokenByTypesCurLine(lexer, TLPar.class);
                    if (tok.getClass() == TEol.class) {
                        return NeedKey;
                    }

                    // Quoted tags lose their quotes before parsing: the literal "a\32b" becomes
                    // a\32b, which parseData turns into a b.
                    boolean isQuoted = dType == DataType.String || dType == DataType.Binary || dType == DataType.TBase;

                    tok = getTokenByTypesCurLine(lexer, isQuoted ? TStringLiteral.class : TData.class);
                    if (tok.getClass() == TEol.class) {
                        return NeedKey;
                    }

                    java.lang.String strValue = tok.getText();
                    kv.Value = parseValue(kv, dType, (isQuoted ? strValue.substring(1, strValue.length() - 1) : strValue));
                    if (kv.Value == null) {
                        _logger.log(Priority.ERROR, "Properties file line " + tok.getLine()
                                + ": key " + formatKeyTblName(kv.Key) + " = " + dType.getTypeName() + "(, then parsing data failed!");
                        getTokenByTypes(lexer, TEol.class);
                        return NeedKey;
                    }

                    // A missing ')' still keeps the value, since kv.Value is already set and
                    // processReadResult stores it; only the rest of the line is lost.
                    tok = getTokenByTypesCurLine(lexer, TRPar.class);
                    if (tok.getClass() == TEol.class) {
                        return NeedKey;
                    }

                    getTokenByTypes(lexer, TEol.class);
                    return NeedKey;
                }

                // Discards tokens, ignoring further lexer errors, up to an end-of-line token; at
                // end of input getToken's IOException escapes and ends the load.
                private void ignoreCurLine(Lexer lexer) throws IOException {
                    Token ret = null;
                    do {
                        try {
                            ret = getToken(lexer);
                        } catch (LexerException e) {
                            // skip unreadable tokens until end of line
                        }
                    } while (ret == null || (ret != null && ret.getClass() != TEol.class));
                }

                // Turns end of input into an IOException so that every parsing step stops the same
                // way.
                private Token getToken(Lexer lexer) throws LexerException, IOException {
                    assert lexer != null;
                    Token ret = lexer.next();
                    if (ret == null || ret.getClass() == EOF.class) {
                        throw new IOException("End of file");
                    }
                    return ret;
                }

                // Skips any number of tokens, across lines, until one of the listed classes
                // appears; classes are compared exactly, so subclasses do not match.
                private Token getTokenByTypes(Lexer lexer, Class... types) throws LexerException, IOException {
                    assert types.length > 0;
                    while (true) {
                        Token ret = getToken(lexer);
                        Class clzz = ret.getClass();
                        for (int i = 0; i < types.length; i++) {
                            if (clzz == types[i]) {
                                return ret;
                            }
                        }
                    }
                }

                // Like getTokenByTypes, but gives up at end of line: it logs the expected kinds
                // and returns the TEol token itself, which callers test for to abandon the record.
                private Token getTokenByTypesCurLine(Lexer lexer, Class... types) throws LexerException, IOException {
                    assert types.length > 0;
                    while (true) {
                        Token ret = getToken(lexer);
                        Class clzz = ret.getClass();
                        if (clzz == TEol.class) {
                            StringBuilder logMsg = new StringBuilder("Expected tokens: ");
                            logMsg.append(ZUtil.getClassSimpleName(types[0]));
                            for (int i = 1; i < types.length; i++) {
                                logMsg.append(" or ");
                                logMsg.append(ZUtil.getClassSimpleName(types[i]));
                            }
                            logMsg.append(" at line ");
                            logMsg.append(ret.getLine());
                            _logger.log(Priority.ERROR, logMsg);
                            return ret;
                        }
                        for (int i = 0; i < types.length; i++) {
                            if (clzz == types[i]) {
                                return ret;
                            }
                        }
                    }
                }

                // Applies records in file order, so a later line for a key is applied after an
                // earlier one, and a deletion line removes a key loaded above it.
                private void processReadResult(KeyValue kv) {
                    if (kv.removed) {
                        remove(kv.Key);
                    } else {
                        if (kv.Value != null) {
                            put(kv.Key, kv.Value, PutPolicy.ADD_OR_UDP);
                        }
                    }
                    ++_nLinesInFile;
                    kv.removed = false;
                    kv.Value = null;
                }

                // Close errors are ignored, since the load has already finished or failed by then.
                private void closeReader(Reader r) {
                    try {
                        if (r != null) {
                            r.close();
                        }
                    } catch (Exception ex) {
                    }
                }
            }, null);
        }

        private void _commit() {
            // The map passes its pending changes and deletions to this handler, which appends them
            // as records to the current file.
            _cm.commit(new CommittableMap.CommitEventHandler<Object, Object>() {

                @Override
                protected void onCommit(Object args, Map<Object, Object> changes, Set<Object> deletes) {

                    if (changes == null && deletes == null) {
                        return;
                    }

                    // Nothing is written once a stop has been requested.
                    if (isReqStop()) {
                        return;
                    }

                    PrintWriter out = null;

                    try {

                        // If no current file exists, a new header-only file is created and added
                        // to _fileList, which is why getCurrentFile is called again on the next
                        // line instead of reusing the earlier result.
                        if (!prepareFile(getCurrentFile())) {
                            return;
                        }
                        out = new PrintWriter(new BufferedWriter(new FileWriter(getCurrentFile(), true)));
                        // Deletions are written before changes, so when a key is in both sets a
                        // reload ends with the changed value.
                        if (deletes != null) {
                            for (Object key : deletes) {
                                writeRecord(out, key, null);
                            }
                        }

                        if (changes != null) {
                            Set<Map.Entry<Object, Object>> entries = changes.entrySet();
                            for (Map.Entry<Object, Object> entry : entries) {
                                writeRecord(out, entry.getKey(), entry.getValue());
                            }
                        }

                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                    } finally {
                        closeWriter(out);
                    }

                }

                // True when records can be appended, either because the current file exists or
                // because a header-only file was just created.
                private boolean prepareFile(java.lang.String filePath) {

                    if (checkFileExist(filePath)) {
                        return true;
                    }
                    return compactEmptyFile();
                }

                // Also makes sure the table directory exists and that no empty directory occupies
                // the path. A non-empty directory there makes deleteDirWithCheck throw, and
                // onCommit's catch logs it and writes nothing.
                private boolean checkFileExist(java.lang.String filePath) {

                    if (filePath == null || filePath.isEmpty()) {
                        return false;
                    }

                    createDirectory();
                    deleteDirWithCheck(filePath, "current");

                    if (!new File(filePath).exists()) {
                        return false;
                    }
                    return true;
                }

                // Writes the header to a .writing file and renames it, the same write-then-rename
                // as a snapshot, so a failure never adds a half-written file to the list.
                private boolean compactEmptyFile() {

                    NewFilePath newFilePath = getNewFilePath();
                    PrintWriter out = null;

                    try {

                        createDirectory();
                        deleteDirWithCheck(newFilePath.WritingFilePath, "current");

                        out = new PrintWriter(new BufferedWriter(new FileWriter(newFilePath.WritingFilePath, false)));
                        writeTableName(out);

                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                        return false;
                    } finally {
                        closeWriter(out);
                    }

                    if (!renameBack(newFilePath)) {
                        return false;
                    }

                    addToFileList(newFilePath.FilePath);
                    return true;
                }

            }, null);
        }

        private void _compact() {
            // The size is read before the commit appends pending changes; the flush handler then
            // receives the key set to write a full snapshot.
            final long size = _cm.size();
            _commit();
            _cm.flush(new CommittableMap.FlushEventHandler<Object, Object>() {

                @Override
                protected void onFlush(Object args, Set<Object> keys) {

                    // Skips the rewrite when the current file holds exactly one record per key.
                    // With 3 keys loaded from 3 lines and then one key updated twice, the file has
                    // 5 lines and is rewritten with 3.
                    if (_nLinesInFile == size) {
                        return;
                    }

                    if (isReqStop()) {
                        return;
                    }

                    // The counter restarts because the new file becomes current, and writeRecord
                    // adds one per key written.
                    _nLinesInFile = 0;

                    PrintWriter out = null;
                    NewFilePath newFilePath = getNewFilePath();

                    try {

                        // Unlike commit's prepareFile, this only prepares the path; opening the
                        // writer with append false truncates any .writing file left by an earlier
                        // failure.
                        prepareFile(newFilePath.WritingFilePath);
                        out = new PrintWriter(new BufferedWriter(new FileWriter(newFilePath.WritingFilePath, false)));

                        writeBeginCompact(out, newFilePath.TimeStamp);
                        writeTableName(out);

                        if (keys != null) {
                            for (Object key : keys) {
                                Object value = get(key);
                                // A key whose value reads null is left out of the snapshot.
                                if (value != null) {
                                    writeRecord(out, key, value);
                                }
                            }
                        }

                        writeEndCompact(out);

                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                        return;
                    } finally {
                        closeWriter(out);
                    }

                    // Reached only when writing finished, so a partial snapshot never becomes the
                    // newest file.
                    if (!renameBack(newFilePath)) {
                        return;
                    }

                    addToFileList(newFilePath.FilePath);
                }

                // Throws on a non-empty directory at the .writing path, and the catch in onFlush
                // turns that into a logged, skipped compaction.
                private void prepareFile(java.lang.String filePath) {
                    createDirectory();
                    deleteDirWithCheck(filePath, "new");
                }

            }, null);
        }

        /**
         * _fileList is sorted oldest first, so the last entry is the newest file; an empty string
         * means no file exists yet.
         */
        private java.lang.String getCurrentFile() {
            if (_fileList.isEmpty()) {
                return "";
            }
            return _fileList.get(_fileList.size() - 1);
        }

        /**
         * Names have second resolution, e.g. table t gets t.<yyyyMMdd_HHmmss>.properties. If that
         * name already exists, the stamp moves one second ahead; only one such shift is tried.
         */
        private NewFilePath getNewFilePath() {

            NewFilePath result = new NewFilePath();

            Date now = new Date();
            result.TimeStamp = _dateFormat.format(now);

            java.lang.String fNameTimeStamp = _fNameDateFormat.format(now);
            result.FilePath = _tableDir + "/" + _tableName + "." + fNameTimeStamp + ".properties";
            if (new File(result.FilePath).exists()) {
                now = new Date(now.getTime() + 1000);
                result.TimeStamp = _dateFormat.format(now);

                fNameTimeStamp = _fNameDateFormat.format(now);
                result.FilePath = _tableDir + "/" + _tableName + "." + fNameTimeStamp + ".properties";
            }
            result.WritingFilePath = result.FilePath + ".writing";

            return result;
        }

        /**
         * Publishing step: a new file appears under its final name only when this rename succeeds;
         * after a failed rename the .writing file stays, and loadFileList skips it.
         */
        private boolean renameBack(NewFilePath newFilePath) {
            try {
                if (!new File(newFilePath.WritingFilePath).renameTo(new File(newFilePath.FilePath))) {
                    _logger.log(Priority.ERROR, "Rename " + newFilePath.WritingFilePath + " to " + newFilePath.FilePath + " failed!");
                    return false;
                }
            } catch (Exception ex) {
                _logger.log(Priority.ERROR, ex);
                return false;
            }
            return true;
        }

        /**
         * The new file is appended as newest, then files beyond _purgeCount are deleted from the
         * oldest end.
         */
        private void addToFileList(java.lang.String filePath) {
            _fileList.add(filePath);
            removeOldFiles();
        }

        /**
         * These lines come before the header, so ReadTableName skips them while it searches for
         * '['.
         */
        private void writeBeginCompact(PrintWriter out, java.lang.String timeStamp) {
            out.println("; compact at");
            out.print("; ");
            out.println(timeStamp);
        }

        private void writeEndCompact(PrintWriter out) {
            out.println("; end compact");
        }

        /**
         * The table name is escaped like a key and read back by ReadTableName, which compares it
         * with _tableName.
         */
        private void writeTableName(PrintWriter out) {
            out.print("[");
            out.print(formatKeyTblName(_tableName));
            out.println("]");
        }

        /**
         * The line is built in an array before printing, so a formatting error writes nothing
         * instead of half a record. Outputs look like count=integral(7), name=string("a\32b") or
         * gone=<deleted>; in secure mode every line, deletions included, is key=binary("...") with
         * the encoded payload.
         */
        private void writeRecord(PrintWriter out, Object key, Object value) {

            assert key != null;

            java.lang.String strKValue[] = new java.lang.String[6];
            int n = 6;

            try {
                strKValue[0] = formatKeyTblName(key.toString());
                strKValue[1] = "=";

                if (_secure) {
                    strKValue[2] = DataType.Binary.getTypeName();
                    strKValue[3] = "(\"";
                    strKValue[4] = formatValue(null, value);
                    strKValue[5] = "\")";
                } else {
                    if (value == null) { // delete case
                        strKValue[2] = _deletedStr;
                        n = 3;
                    } else {
                        DataType dType = _getDataType(value);
                        boolean isQuoted = dType == DataType.String || dType == DataType.Binary || dType == DataType.TBase;
                        strKValue[2] = dType.getTypeName();
                        strKValue[3] = isQuoted ? "(\"" : "(";
                        strKValue[4] = formatValue(dType, value);
                        strKValue[5] = isQuoted ? "\")" : ")";
                    }
                }
            } catch (Exception ex) {
                _logger.log(Priority.ERROR, ex);
                return;
            }

            for (int i = 0; i < n; ++i) {
                out.print(strKValue[i]);
            }
            out.println();
            // Counted for compaction's comparison with the map size.
            ++_nLinesInFile;
        }

        private java.lang.String formatKeyTblName(java.lang.String data) {
            return formatData(data);
        }

        /**
         * A null dType (the secure path) is resolved from the value, and a null value is treated
         * as the string <deleted>. In secure mode the type name travels inside the encoded pair so
         * parseValue can restore it. Otherwise numbers and booleans use toString, strings are
         * escaped, and binary and tbase bytes are packed one char per byte and base64-encoded.
         */
        private java.lang.String formatValue(DataType dType, Object value) throws TException {

            if (dType == null) {
                dType = value == null ? DataType.String : _getDataType(value);
            }

            java.lang.String strValue;
            java.lang.String serialized;
            switch (dType) {
                case Boolean:
                case Integral:
                case Real:
                    if (_secure) {
                        return ZCommonX.zma_encode(new java.lang.String[]{dType.getTypeName(), value.toString()}, _encryptKey, _method);
                    }
                    return value.toString();

                case String:
                    strValue = value == null ? _deletedStr : formatData(value.toString());
                    if (_secure) {
                        return ZCommonX.zma_encode(new java.lang.String[]{dType.getTypeName(), strValue}, _encryptKey, _method);
                    }
                    return strValue;

                case Binary:
                    // The bytes are turned into a String with ISO-8859-1 (one char per byte) before
                    // encoding, and parseValue reverses this with getBytes.
                    serialized = new java.lang.String((byte[]) value, StandardCharsets.ISO_8859_1);
                    if (_secure) {
                        return ZCommonX.zma_encode(new java.lang.String[]{dType.getTypeName(), serialized}, _encryptKey, _method);
                    }
                    return ZCommonX.base64_encode(serialized);

                case TBase:
                    serialized = null;
                    if (value instanceof TBaseHolder) {
                        serialized = ((TBaseHolder) value).getStringValue();
                    } else {
                        // A TBase is serialized with TBinaryProtocol into a memory buffer. A
                        // TBaseHolder from an earlier load is written back from its stored text,
                        // so values loaded but never read keep their bytes.
                        TProtocol prot = new TBinaryProtocol(new TMemoryBuffer(64));
                        ((TBase) value).write(prot);
                        serialized = new java.lang.String(((TMemoryBuffer) prot.getTransport()).getArray(), StandardCharsets.ISO_8859_1);
                    }
                    if (_secure) {
                        return ZCommonX.zma_encode(new java.lang.String[]{dType.getTypeName(), serialized}, _encryptKey, _method);
                    }
                    return ZCommonX.base64_encode(serialized);

                default:
                    throw new ZRuntimeException("formatValue: Invalid data type");
            }
        }

        /**
         * Escapes each character that is syntax in the format with a backslash, and control
         * characters and space (0 to 0x20) as a backslash plus two decimal digits. For example, a
         * b; becomes a\32b\; and a tab becomes \09. This keeps every record on one line, and
         * parseData reverses it exactly.
         */
        private java.lang.String formatData(java.lang.String data) {
            StringBuilder strBuilder = new StringBuilder(data.length());
            char c;
            final int len = data.length();
            for (int i = 0; i < len; ++i) {
                c = data.charAt(i);
                switch (c) {
                    case '\\':
                    case '[':
                    case ']':
                    case '<':
                    case '>':
                    case ';':
                    case '=':
                    case '(':
                    case ')':
                    case '"':
                        strBuilder.append('\\').append(c);
                        break;

                    default:
                        if (isControlCharOrSpace(c)) {
                            strBuilder.append('\\').append(java.lang.String.format("%02d", (int) c));
                        } else {
                            strBuilder.append(c);
                        }
                        break;
                }
            }
            return strBuilder.toString();
        }

        private boolean isControlCharOrSpace(char c) {
            int ic = c;
            return 0 <= ic && ic <= 0x20;
        }

        private java.lang.String parseKeyTblName(java.lang.String data) {
            return parseData(data, "Table name or key");
        }

        /**
         * Returns null for anything it cannot read, which the caller treats as a failed record. In
         * secure mode the written tag is ignored and the type comes from the decoded pair, so a
         * line tagged binary whose payload decodes to integral and 7 yields Long 7.
         */
        private Object parseValue(KeyValue kv, DataType dType, java.lang.String data) {

            if (dType == null || data == null) {
                return null;
            }

            java.lang.String value = null;
            if (_secure) {
                java.lang.String[] decoded = null;
                try {
                    decoded = ZCommonX.zma_decode(data, _encryptKey, _method, 0);
                } catch (Exception ex) {
                    _logger.log(Priority.ERROR, ex);
                    return null;
                }
                dType = parseDataType(decoded[0]);
                value = decoded[1];
            } else {
                value = data;
            }

            if (dType == null || value == null) {
                return null;
            }

            try {
                java.lang.String s;
                switch (dType) {
                    // An unreadable boolean keeps its raw text, so the entry becomes a String
                    // value instead of failing.
                    case Boolean:
                        Boolean b = ZUtil.parseBoolean(value);
                        return b == null ? value : b;

                    // Integral always comes back as Long and Real as Double, whatever width was
                    // stored, so a value set with setByte or setFloat reads as Long or Double
                    // after a reload; the typed getters narrow through Number.
                    case Integral:
                        return Long.parseLong(value);

                    case Real:
                        return Double.parseDouble(value);

                    case String:
                        // In secure mode a deletion is written as the encoded string <deleted>, so
                        // that text marks the record removed instead of being stored.
                        if (_secure && _deletedStr.equals(value)) {
                            kv.removed = true;
                            return value;
                        }
                        return parseData(value, "Value");

                    case Binary:
                        // A secure payload already holds the one-char-per-byte text, so only the
                        // base64 step is skipped.
                        if (_secure) {
                            return value.getBytes(StandardCharsets.ISO_8859_1);
                        }
                        java.lang.String decoded = ZCommonX.base64_decode(value);
                        return decoded.getBytes(StandardCharsets.ISO_8859_1);

                    case TBase:
                        if (_secure) {
                            return new TBaseHolder(value);
                        }
                        decoded = ZCommonX.base64_decode(value);
                        return new TBaseHolder(decoded);

                    default:
                        _logger.log(Priority.ERROR, "parseValue: Invalid data type " + dType);
                        s = value;
                        break;
                }

                return s;

            } catch (Exception ex) {
                // A number that fails to parse is logged and its raw text is returned, so the key
                // is stored as a String, and getLong later reports InvalidTypeException for it.
                _logger.log(Priority.ERROR, ex);
            }

            return value;
        }

        /**
         * Trims outer whitespace first, so unescaped edge spaces vanish and an empty result is
         * null. It then undoes formatData: a backslash before a syntax character yields that
         * character, and a backslash before two digits yields the control character, e.g. a\32b
         * gives a b. A trailing lone backslash or an escape of neither form makes the whole result
         * null.
         */
        private java.lang.String parseData(java.lang.String data, java.lang.String name) {
            if (data == null) {
                return null;
            }
            data = data.trim();
            if (data.isEmpty()) {
                return null;
            }
            StringBuilder strBuilder = new StringBuilder(data.length());
            char c;
            final int len = data.length();
            for (int i = 0; i < len; ++i) {
                c = data.charAt(i);
                switch (c) {
                    case '\\':
                        if (i + 1 < len) {
                            char cc = data.charAt(i + 1);
                            switch (cc) {
                                case '\\':
                                case '[':
                                case ']':
                                case '<':
                                case '>':
                                case ';':
                                case '=':
                                case '(':
                                case ')':
                                case '"':
                                    strBuilder.append(cc);
                                    break;

                                default:
                                    // With fewer than two characters after the backslash, a
                                    // non-syntax escape cannot be a digit pair and is reported as
                                    // standing alone.
                                    if (i + 2 < len) {
                                        if (!readControlCharOrSpace(data, i, strBuilder)) {
                                            return null;
                                        }
                                        // Together with the ++i after the switch and the loop's
                                        // own step, this moves past the backslash and both digits.
                                        ++i;
                                    } else {
                                        _logger.log(Priority.ERROR, name + " " + data + ", at pos " + i + ": '\\' stands alone");
                                        return null;
                                    }
                                    break;
                            }
                            ++i;
                        } else {
                            _logger.log(Priority.ERROR, name + " " + data + ", at pos " + i + ": '\\' stands alone");
                            return null;
                        }
                        break;

                    default:
                        strBuilder.append(c);
                        break;
                }
            }
            return strBuilder.toString();
        }

        /**
         * Accepts only the digit pairs 00 to 32, which is what formatData writes for 0 to 0x20; 33
         * to 39 pass the pattern but fail the range check.
         */
        private boolean readControlCharOrSpace(java.lang.String data, int i, StringBuilder strBuilder) {
            java.lang.String strChar = data.substring(i + 1, i + 3);
            try {
                if (!strChar.matches("[0-3]{1}[0-9]{1}")) {
                    throw new NumberFormatException();
                }
                int iChar = Integer.parseInt(strChar);
                if (iChar < 0 || iChar > 0x20) {
                    throw new NumberFormatException();
                }
                strBuilder.append((char) iChar);
                return true;

            } catch (Exception ex) {
                _logger.log(Priority.ERROR, "Data " + data + ", at pos " + i + ": Control char expected");
                return false;
            }
        }

        /**
         * Maps an exact tag word back to its DataType after trimming; any other word, including a
         * different letter case, gives null.
         */
        private DataType parseDataType(java.lang.String valueType) {
            if (valueType == null) {
                return null;
            }
            valueType = valueType.trim();
            if (valueType.isEmpty()) {
                return null;
            }
            if (valueType.equals(DataType.Boolean.getTypeName())) {
                return DataType.Boolean;
            }
            if (valueType.equals(DataType.Integral.getTypeName())) {
                return DataType.Integral;
            }
            if (valueType.equals(DataType.Real.getTypeName())) {
                return DataType.Real;
            }
            if (valueType.equals(DataType.String.getTypeName())) {
                return DataType.String;
            }
            if (valueType.equals(DataType.TBase.getTypeName())) {
                return DataType.TBase;
            }
            if (valueType.equals(DataType.Binary.getTypeName())) {
                return DataType.Binary;
            }
            return null;
        }

        private void closeWriter(PrintWriter out) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {
            }
        }

        /**
         * An empty directory at the file's path is deleted so the file can be created there, and a
         * non-empty one stops the operation with ZRuntimeException; type only labels the message.
         */
        private void deleteDirWithCheck(java.lang.String filePath, java.lang.String type) {
            File f = new File(filePath);
            if (f.exists() && !f.isFile()) {
                java.lang.String[] list = f.list();
                if (list != null && list.length > 0) { // either files or subdirectories
                    throw new ZRuntimeException("There is non-empty directory with same name as " + type + " file " + filePath + "!");
                }
                if (!f.delete()) {
                    throw new ZRuntimeException("Delete empty directory with same name as " + type + " file " + filePath + " failed!");
                }
            }
        }

        /**
         * Creates the table directory and any missing parents, and throws if that fails.
         */
        private void createDirectory() {
            File parentDir = new File(_tableDir);
            if (!parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    throw new ZRuntimeException("Can not create directory " + parentDir.getAbsolutePath());
                }
            }
        }
    }
    
    private final java.lang.String _tableName;
    private final java.lang.String _tableDir;
    private final boolean _secure;
    private final java.lang.String _encryptKey;
    private final int _method;
    /**
     * Number of newest files kept; removeOldFiles deletes the rest.
     */
    private final int _purgeCount;
    private final int _commitRestTimeInMillis;
    private final int _compactRestTimeInMillis;
    private final CommittableMap<Object, Object> _cm;
    private final FileWorker _fWorker;
    private final Reminder _reminder;
    /**
     * Parallel arrays: index 0 holds the FileWorker and index 1 the Reminder. A null thread slot
     * means the worker was never launched or has stopped.
     */
    private final ZLoopWorker _workers[];
    private final Thread _threads[];
    /**
     * Absolute paths of the table's files, oldest first; addToFileList appends the newest and
     * removeOldFiles trims from the front.
     */
    private final List<java.lang.String> _fileList;

    /**
     * Reads this table's options from ZConfig and lists existing files, deleting the oldest beyond
     * purgeCount right away. It neither loads data nor starts threads; load() and start() do that.
     */
    public PropertiesTable(final java.lang.String tableName) {

        assert !ZUtil.isStringNullOrEmpty(tableName);

        _tableName = tableName;
        _tableDir = "/data/apps/" + ZSystemProp.GetAppName() + "/proptables/" + _tableName;

        _secure = ZConfig.Instance.getBoolean(PropertiesTable.class, _tableName, "secure", false);
        _encryptKey = ZConfig.Instance.getString(PropertiesTable.class, _tableName, "key", "YOUR_ENCRYPT_KEY");
        _method = 511;
        _purgeCount = ZConfig.Instance.getInt(PropertiesTable.class, _tableName, "purgeCount", 5);

        // Intervals are configured in minutes and kept in milliseconds, e.g. the default 30
        // minutes becomes 1,800,000 ms.
        int commitRestTimeInMillis = ZConfig.Instance.getInt(PropertiesTable.class, _tableName,
                "commitRestTimeMins", 30) * 60 * 1000;

        int compactRestTimeInMillis = ZConfig.Instance.getInt(PropertiesTable.class, _tableName,
                "compactRestTimeMins", 60) * 60 * 1000;

        // Zero or negative minutes fall back to the defaults.
        if (commitRestTimeInMillis < 1) {
            _logger.log(Priority.ERROR, "commitRestTimeMins < 1, force to derault 30 mins");
            commitRestTimeInMillis = 30 * 60 * 1000;
        }
        _commitRestTimeInMillis = commitRestTimeInMillis;

        if (compactRestTimeInMillis < 1) {
            _logger.log(Priority.ERROR, "compactRestTimeMins < 1, force to default 60 mins");
            compactRestTimeInMillis = 60 * 60 * 1000;
        }
        _compactRestTimeInMillis = compactRestTimeInMillis;

        _fileList = loadFileList();

        removeOldFiles();

        _cm = new CommittableMap<Object, Object>();

        _workers = new ZLoopWorker[2];
        _threads = new Thread[2];

        _workers[0] = _fWorker = new FileWorker();
        // The Reminder checks its deadlines once a minute, so a due commit or compact can start up
        // to a minute late.
        _workers[1] = _reminder = new Reminder(60 * 1000);
    }

    @Override
    protected void finalize() throws Throwable {
        // Stops the worker threads when the object is finalized.
        stop();
        super.finalize();
    }

    /**
     * Launches each worker only when its thread slot is empty, so a second call while both are
     * running does nothing.
     */
    public void start() {
        if (_threads[0] == null) {
            _threads[0] = FileWorker.launch(_fWorker);
        }
        if (_threads[1] == null) {
            _threads[1] = Reminder.launch(_reminder);
        }
    }

    /**
     * For each worker, requests a stop, interrupts it to break its wait, and joins for up to 100
     * ms. While the worker still reports running, --i repeats the same index, so stop keeps
     * retrying that worker until it ends.
     */
    public void stop() {
        try {
            for (int i = 0; i < _threads.length; ++i) {
                if (_workers[i] != null) {
                    _workers[i].reqStop();
                }
                if (_threads[i] != null) {
                    try {
                        _threads[i].interrupt();
                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                    }
                    try {
                        _threads[i].join(100L);
                    } catch (Exception ex) {
                        _logger.log(Priority.ERROR, ex);
                    }
                    if (_workers[i] == null || !_workers[i].isRunning()) {
                        _threads[i] = null;
                    } else {
                        --i;
                    }
                }
            }
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
    }

    /**
     * Collects files named exactly <tableName>.<yyyyMMdd_HHmmss>.properties and sorts them by
     * stamp. Anything else, including .writing leftovers and subdirectories, is logged and
     * skipped.
     */
    private List<java.lang.String> loadFileList() {

        List<java.lang.String> result = new ArrayList<java.lang.String>(_purgeCount + 1);

        File dir = new File(_tableDir);
        if (!dir.exists()) {
            _logger.log(Priority.WARN, "Directory " + _tableDir + " is not exist");
            return result;
        }

        File[] list = dir.listFiles();
        if (list == null || list.length == 0) {
            _logger.log(Priority.WARN, "Directory " + _tableDir + " is empty");
            return result;
        }

        final java.lang.String extension = "properties";
        final int dateFormatPatternLength = "yyyyMMdd_HHmmss".length();
        // Worked example for table t: the name is 1 + 15 + 10 + 2 = 28 characters, the dots are at
        // 1 and 17, the stamp spans 2 to 16, and properties starts at 18.
        final int fileNameLength = _tableName.length() + dateFormatPatternLength + extension.length() + 2;
        final int firstPointIndex = _tableName.length();
        final int lastPointIndex = firstPointIndex + dateFormatPatternLength + 1;

        for (File file : list) {
            try {
                java.lang.String fileName = file.getName();

                if (!file.isFile()) {
                    throw new ZRuntimeException(fileName + " is not file");
                }

                if (fileName.length() != fileNameLength
                        || !_tableName.equals(fileName.substring(0, firstPointIndex))
                        || !extension.equals(fileName.substring(lastPointIndex + 1))) {
                    throw new ZRuntimeException("File " + fileName + " does not match file name pattern");
                }

                java.lang.String timeStamp = fileName.substring(firstPointIndex + 1, lastPointIndex);

                if (timeStamp.length() != dateFormatPatternLength
                        || !timeStamp.matches("[0-9]{8}_[0-9]{6}")) {
                    throw new ZRuntimeException("File " + fileName + " does not match file name pattern");
                }

                // Formatting the parsed stamp must give back the same text; this rejects stamps
                // that lenient parsing would roll over, such as month 13.
                if (!_fNameDateFormat.format(_fNameDateFormat.parse(timeStamp)).equals(timeStamp)) {
                    throw new ZRuntimeException("File " + fileName + " has name with invalid time part");
                }

                result.add(file.getAbsolutePath());

            } catch (Exception ex) {
                _logger.log(Priority.ERROR, ex);
            }
        }

        // Every path shares the directory and a fixed-length name, so the stamp's position is
        // worked out once from the first string: the last dot is at length minus 11, and the stamp
        // is the 15 characters before it. Since the stamp runs from year down to second, comparing
        // it as text orders the files by time.
        Comparator<java.lang.String> fileNameComparator = new Comparator<java.lang.String>() {
            int _startIndex = -1;
            int _lastIndex = -1;

            @Override
            public int compare(java.lang.String f1, java.lang.String f2) {

                if (_startIndex < 0) {
                    _lastIndex = f1.length() - extension.length() - 1;
                    _startIndex = _lastIndex - dateFormatPatternLength;
                }

                return f1.substring(_startIndex, _lastIndex).compareTo(f2.substring(_startIndex, _lastIndex));
            }
        };
        Collections.sort(result, fileNameComparator);

        return result;
    }

    /**
     * Deletes from the front (the oldest) until at most _purgeCount entries remain; with 5 kept
     * and 7 listed, two files go. The entry is dropped from the list even if the delete fails.
     */
    private void removeOldFiles() {
        
        while (_fileList.size() > _purgeCount) {
            try {
                new File(_fileList.get(0)).delete();
            } catch (Exception ex) {
                _logger.log(Priority.ERROR, ex);
            }
            _fileList.remove(0);
        }
    }

    /**
     * Byte through Long share Integral and Float and Double share Real, which is why widths are
     * lost on reload. A TBaseHolder counts as TBase, and any other class throws
     * UnsupportedOperationException.
     */
    private DataType _getDataType(final Object value) {
        if (value instanceof Boolean) {
            return DataType.Boolean;
        }
        if (value instanceof Byte
                || value instanceof Short
                || value instanceof Integer
                || value instanceof Long) {
            return DataType.Integral;
        }
        if (value instanceof Float
                || value instanceof Double) {
            return DataType.Real;
        }
        if (value instanceof java.lang.String) {
            return DataType.String;
        }
        if (value instanceof byte[]) {
            return DataType.Binary;
        }
        if (value instanceof TBase || value instanceof TBaseHolder) {
            return DataType.TBase;
        }
        throw new UnsupportedOperationException("Value type is not supported: " + value.getClass());
    }

    /**
     * Shared lookup for the typed getters. Keys are trimmed as in _setProperty, so " a " and "a"
     * are the same key; a null or blank key gives InvalidParamException and a missing key
     * NotExistException.
     */
    private Object _getValueAsObject(java.lang.String key) throws NotExistException, InvalidParamException {
        if (key == null) {
            throw new InvalidParamException("Key is null");
        }
        key = key.trim();
        if (key.isEmpty()) {
            throw new InvalidParamException("Key is empty");
        }
        Object val = _cm.get(key);
        if (val == null) {
            throw new NotExistException();
        }
        return val;
    }

    /**
     * Rejects null keys, null values and blank keys, trims keys and string values, and refuses
     * strings that are blank after trimming, returning false in each of these cases. A file write
     * is requested only when the map reports a change and commit is true.
     */
    private boolean _setProperty(java.lang.String key, Object value, PutPolicy policy, boolean commit) {

        if (key == null) {
            return false;
        }

        if (value == null) {
            return false;
        }

        key = key.trim();
        if (key.isEmpty()) {
            return false;
        }

        if (value instanceof java.lang.String) {
            java.lang.String strValue = (java.lang.String) value;
            strValue = strValue.trim();
            if (strValue.isEmpty()) {
                return false;
            }
            value = strValue;
        }

        boolean changed = _cm.put(key, value, policy);
        if (changed && commit) {
            _fWorker.commit();
        }
        return changed;
    }

    private boolean _setProperty(java.lang.String key, Object value, boolean commit) {
        return _setProperty(key, value, PutPolicy.ADD_OR_UDP, commit);
    }

    // IZStorage interface begin
    @Override
    public long size() {
        return _cm.size();
    }

    @Override
    public void clear() {
        // Clears only the in-memory map; no file write is requested here.
        _cm.clear();
    }

    @Override
    public java.lang.String get(java.lang.String key) {
        // Returns null when the key is missing or holds binary or tbase; getString(key, default)
        // logs each such failure at error level.
        return getStringExl(key);
    }

    @Override
    public boolean exist(java.lang.String key) {
        if (key == null || (key = key.trim()).isEmpty()) {
            return false;
        }
        return _cm.exist(key);
    }

    @Override
    public boolean put(java.lang.String key, java.lang.String value, PutPolicy policy) {
        // Stores the string without requesting a commit, so it reaches disk with the next save,
        // periodic commit or compaction.
        return _setProperty(key, value, policy, false);
    }

    @Override
    public java.lang.String pop(java.lang.String key) {
        if (key == null || (key = key.trim()).isEmpty()) {
            return null;
        }
        // Values of any stored type are returned through toString.
        Object val = _cm.pop(key);
        return val != null ? val.toString() : null;
    }

    @Override
    public boolean remove(java.lang.String key) {
        if (key == null || (key = key.trim()).isEmpty()) {
            return false;
        }
        return _cm.remove(key);
    }

    // IZStorage interface end
    public void load() {
        // Reads the newest file into the map on the caller's thread; each record is applied on top
        // of whatever the map already holds.
        _fWorker.load();
    }

    public void save() {
        // With the worker running, the commit happens on its thread shortly after; otherwise it
        // runs before save returns.
        _fWorker.commit();
    }

    public void compact() {
        _fWorker.compact();
    }

    /**
     * Reports the stored Java type, so values loaded from a file show Integral or Real even if
     * they were set as narrower types; an unsupported stored class is logged and gives null.
     */
    public DataType getDataType(java.lang.String key) {
        if (key == null || (key = key.trim()).isEmpty()) {
            return null;
        }
        Object val = _cm.get(key);
        if (val == null) {
            return null;
        }
        try {
            return _getDataType(val);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return null;
    }

    /**
     * Accepts a Boolean, or a String that ZUtil.parseBoolean accepts; anything else is
     * InvalidTypeException.
     */
    public Boolean getBoolean(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Boolean) {
            return (Boolean) val;
        }
        if (dType == DataType.String) {
            Boolean parsedVal = ZUtil.parseBoolean((java.lang.String) val);
            if (parsedVal != null) {
                return parsedVal;
            }
        }
        throw new InvalidTypeException("Wrong type while getting boolean from type " + dType);
    }

    /**
     * Narrowing keeps the low 8 bits: a stored 300 returns 44, and the string "300" also gives 44
     * because it is parsed as a long and then cast.
     */
    public Byte getByte(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Integral) {
            return ((Number) val).byteValue();
        }
        if (dType == DataType.String) {
            try {
                return (byte) Long.parseLong((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting byte from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting byte from type " + dType);
    }

    /**
     * Accepts Real values of either width or numeric strings; an Integral value is rejected, not
     * converted.
     */
    public Double getDouble(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Real) {
            return ((Number) val).doubleValue();
        }
        if (dType == DataType.String) {
            try {
                return Double.parseDouble((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting double from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting double from type " + dType);
    }

    /**
     * A stored Double is narrowed with floatValue, so a value beyond float range becomes infinity.
     */
    public Float getFloat(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Real) {
            return ((Number) val).floatValue();
        }
        if (dType == DataType.String) {
            try {
                return (float) Double.parseDouble((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting float from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting float from type " + dType);
    }

    /**
     * Narrowing keeps the low 32 bits: Long 5000000000 returns 705032704, which is 5000000000
     * minus 2^32.
     */
    public Integer getInt(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Integral) {
            return ((Number) val).intValue();
        }
        if (dType == DataType.String) {
            try {
                return (int) Long.parseLong((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting int from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting int from type " + dType);

    }

    /**
     * Integral values of any width widen without loss; strings must parse as long.
     */
    public Long getLong(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Integral) {
            return ((Number) val).longValue();
        }
        if (dType == DataType.String) {
            try {
                return Long.parseLong((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting long from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting long from type " + dType);
    }

    /**
     * Narrowing keeps the low 16 bits: 300000 leaves 37856, which as a signed short is -27680.
     */
    public Short getShort(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Integral) {
            return ((Number) val).shortValue();
        }
        if (dType == DataType.String) {
            try {
                return (short) Long.parseLong((java.lang.String) val);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting short from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting short from type " + dType);
    }

    /**
     * Any Boolean, Integral, Real or String value is returned through toString, e.g. Long 7 as
     * "7"; binary and tbase are refused.
     */
    public java.lang.String getString(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);
        if (dType == DataType.Binary || dType == DataType.TBase) {
            throw new InvalidTypeException("Wrong type while getting string from type " + dType);
        }
        return val.toString();
    }

    /**
     * A value loaded from a file is a TBaseHolder, which is deserialized into instOfValueType and
     * returned. A value set in this run is returned as the stored object, leaving instOfValueType
     * untouched. A String is read as base64 of Thrift-binary bytes, or as the raw packed text in
     * secure mode.
     */
    public <T extends TBase> TBase getTBase(java.lang.String key, TBase instOfValueType) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.TBase) {
            if (val instanceof TBaseHolder) {
                ((TBaseHolder) val).buildTBase(instOfValueType);
                return instOfValueType;
            }
            return (TBase) val;
        }

        if (dType == DataType.String) {
            try {
                java.lang.String decoded = _secure ? (java.lang.String) val : ZCommonX.base64_decode((java.lang.String) val);
                TBaseHolder tbaseHolder = new TBaseHolder(decoded);
                tbaseHolder.buildTBase(instOfValueType);
                return instOfValueType;
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting tbase from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting tbase from type " + dType);
    }

    /**
     * A String is base64-decoded, except in secure mode, and then unpacked one byte per char.
     */
    public byte[] getBinary(java.lang.String key) throws NotExistException, InvalidParamException, InvalidTypeException {
        Object val = _getValueAsObject(key);
        DataType dType = _getDataType(val);

        if (dType == DataType.Binary) {
            return (byte[]) val;
        }

        if (dType == DataType.String) {
            try {
                java.lang.String decoded = _secure ? (java.lang.String) val : ZCommonX.base64_decode((java.lang.String) val);
                return decoded.getBytes(StandardCharsets.ISO_8859_1);
            } catch (Exception ex) {
                throw new InvalidTypeException("Wrong type while getting binary from type " + dType, ex);
            }
        }
        throw new InvalidTypeException("Wrong type while getting binary from type " + dType);
    }

    /**
     * Every failure, including a missing key, is logged at error level and replaced by defaultVal;
     * the other default overloads below behave the same way.
     */
    public Boolean getBoolean(final java.lang.String key, final Boolean defaultVal) {
        try {
            return getBoolean(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Byte getByte(final java.lang.String key, final Byte defaultVal) {
        try {
            return getByte(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Double getDouble(final java.lang.String key, final Double defaultVal) {
        try {
            return getDouble(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Float getFloat(final java.lang.String key, final Float defaultVal) {
        try {
            return getFloat(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Integer getInt(final java.lang.String key, final Integer defaultVal) {
        try {
            return getInt(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Long getLong(final java.lang.String key, final Long defaultVal) {
        try {
            return getLong(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public Short getShort(final java.lang.String key, final Short defaultVal) {
        try {
            return getShort(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public java.lang.String getString(final java.lang.String key, final java.lang.String defaultVal) {
        try {
            return getString(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public <T extends TBase> TBase getTBase(final java.lang.String key, TBase instOfValueType, final TBase defaultVal) {
        try {
            return getTBase(key, instOfValueType);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    public byte[] getBinary(final java.lang.String key, final byte[] defaultVal) {
        try {
            return getBinary(key);
        } catch (Exception ex) {
            _logger.log(Priority.ERROR, ex);
        }
        return defaultVal;
    }

    /**
     * The Exl variants pass null as the default, so any failure returns null.
     */
    public Boolean getBooleanExl(final java.lang.String key) {
        return getBoolean(key, null);
    }

    public Byte getByteExl(final java.lang.String key) {
        return getByte(key, null);
    }

    public Double getDoubleExl(final java.lang.String key) {
        return getDouble(key, null);
    }

    public Float getFloatExl(final java.lang.String key) {
        return getFloat(key, null);
    }

    public Integer getIntExl(final java.lang.String key) {
        return getInt(key, null);
    }

    public Long getLongExl(final java.lang.String key) {
        return getLong(key, null);
    }

    public Short getShortExl(final java.lang.String key) {
        return getShort(key, null);
    }

    public java.lang.String getStringExl(final java.lang.String key) {
        return getString(key, null);
    }

    public <T extends TBase> TBase getTBaseExl(final java.lang.String key, TBase instOfValueType) {
        return getTBase(key, instOfValueType, null);
    }

    public byte[] getBinaryExl(final java.lang.String key) {
        return getBinary(key, null);
    }

    /**
     * Primitive values are boxed and so never rejected as null; commit true requests a file write
     * when the map reports a change.
     */
    public void setBoolean(java.lang.String key, boolean value, boolean commit) {
        _setProperty(key, value, commit);
    }

    /**
     * The byte, short and float setters are protected; after a reload their values come back as
     * Long or Double.
     */
    protected void setByte(java.lang.String key, byte value, boolean commit) {
        _setProperty(key, value, commit);
    }

    protected void setShort(java.lang.String key, short value, boolean commit) {
        _setProperty(key, value, commit);
    }

    public void setInt(java.lang.String key, int value, boolean commit) {
        _setProperty(key, value, commit);
    }

    public void setLong(java.lang.String key, long value, boolean commit) {
        _setProperty(key, value, commit);
    }

    protected void setFloat(java.lang.String key, float value, boolean commit) {
        _setProperty(key, value, commit);
    }

    public void setDouble(java.lang.String key, double value, boolean commit) {
        _setProperty(key, value, commit);
    }

    /**
     * A null string is ignored here; blank strings are refused by _setProperty.
     */
    public void setString(java.lang.String key, java.lang.String value, boolean commit) {
        if (value == null) {
            return;
        }
        _setProperty(key, value, commit);
    }

    /**
     * The object is serialized only when a record for it is written.
     */
    public void setTBase(java.lang.String key, TBase value, boolean commit) {
        if (value == null) {
            return;
        }
        _setProperty(key, value, commit);
    }

    public void setBinary(java.lang.String key, byte[] value, boolean commit) {
        if (value == null) {
            return;
        }
        _setProperty(key, value, commit);
    }

    /**
     * Overloads without a commit flag leave the value in memory until the next save, periodic
     * commit or compaction.
     */
    public void setBoolean(java.lang.String key, boolean value) {
        setBoolean(key, value, false);
    }

    protected void setByte(java.lang.String key, byte value) {
        setByte(key, value, false);
    }

    protected void setShort(java.lang.String key, short value) {
        setShort(key, value, false);
    }

    public void setInt(java.lang.String key, int value) {
        setInt(key, value, false);
    }

    public void setLong(java.lang.String key, long value) {
        setLong(key, value, false);
    }

    protected void setFloat(java.lang.String key, float value) {
        setFloat(key, value, false);
    }

    public void setDouble(java.lang.String key, double value) {
        setDouble(key, value, false);
    }

    public void setString(java.lang.String key, java.lang.String value) {
        setString(key, value, false);
    }

    public void setTBase(java.lang.String key, TBase value) {
        setTBase(key, value, false);
    }

    public void setBinary(java.lang.String key, byte[] value) {
        setBinary(key, value, false);
    }
}
