/*
 * Abstract transport that also writes and parses the encryption handshake through a
 * TBinaryProtocol bound to itself. The client writes a CALL message with numbered fields:
 * handshake format 0, the count of offered versions, a version byte plus fresh random data for
 * each, the app name, and a checksum of the bytes written so far. It keeps its random data per
 * version. The server reads and verifies this and answers with format 0, the chosen version, its
 * own random data and a checksum. The client checks that reply and builds a suite from both data
 * blocks in the inherited encryptionSuite_, while subclasses supply open, close, read and write.
 */
package com.quadeno.zing.thrift.encrypt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quadeno.zing.thrift.encrypt.ZTEncryptionUtil.VersionData;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TByteArrayOutputStream;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TTransportException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ZTFramedTransportBase extends ZTTransport {

    private static final Logger LOGGER = LoggerFactory.getLogger(ZTFramedTransportBase.class.getName());

    /**
     * Buffer for output
     */
    protected final TByteArrayOutputStream writeBuffer_ = new TByteArrayOutputStream(1024);

    protected TMemoryInputTransport readBuffer_ = new TMemoryInputTransport(new byte[0]);
    
    /**
     * Bound to this transport, so every field written or read through it goes through this class's
     * write and read; the checksum writers hash writeBuffer_ as it stands.
     */
    protected TBinaryProtocol tBinaryProtocol = new TBinaryProtocol(this);

    public ZTFramedTransportBase() {
        super();
    }

    /**
     * generate handshake message between client and server, then write bytes
     * array data to transport
     *
     * @param appName
     * @param encryptVersionPriority
     *
     * @return
     * @throws org.apache.thrift.TException
     */
    @Override
    public Map<Byte, byte[]> writeClientHandshakeMessage(String appName,
            byte[] encryptVersionPriority) throws TException {

        // Field ids then run from 1 with no gaps; for example, two offered versions give ids 1
        // (format), 2 (count), 3 to 6 (version/data pairs), 7 (app name) and 8 (checksum).
        tBinaryProtocol.writeMessageBegin(new TMessage(
                "___handshake1540200908", TMessageType.CALL, 0));
        short fieldID = 1;

        // handshake message version
        writeByteField("handshakeMsgVersion", fieldID++, (byte) 0);

        // encrypt version support list from client (priority)
        Map<Byte, byte[]> dataByVersion = new HashMap<>();
        // Returns the next free field id, which the app-name and checksum fields continue from.
        fieldID = writeListVersionData(fieldID, encryptVersionPriority, dataByVersion);

        // connection infomation: app-name to log at server side
        writeAppInfo(fieldID++, appName);

        // write  clientChecksum to bytes fields
        // checksum of everything written to the write buffer so far
        writeChecksum(fieldID);

        // end thrift message's field list
        tBinaryProtocol.writeByte(TType.STOP);

        // Sends the buffered handshake; the returned map lets the caller find the data it sent for
        // whichever version the server picks.
        flush();
        return dataByVersion;
    }

    /**
     * read clientSupportedVersionList
     *
     * @param iprot
     *
     * @return
     *
     * @throws org.apache.thrift.TException
     */
    @Override
    public List<VersionData> readClientHandshakeMessage(TProtocol iprot) throws TException {
        short fieldID = 1;
        byte[] readBuffer = iprot.getTransport().getBuffer();
        // the checksum field sits at the end of the buffer
        final int CHECKSUM_FIELD_LEN = 24;
        // The trailing 24 bytes are the checksum field plus STOP in the binary protocol: 1 type
        // byte, 2 id bytes, a 4-byte length, the 16-byte MD5 digest and 1 STOP byte. A buffer no
        // longer than that has no body to check.
        if (readBuffer.length <= CHECKSUM_FIELD_LEN) {
            LOGGER.error("Invalid handshake buffer size!");
            return null;
        }
        // The sender hashed everything before its checksum field, so the digest is recomputed over
        // exactly this prefix; this relies on the transport buffer holding just this handshake
        // message.
        byte[] readBufferWithoutHash = Arrays.copyOfRange(readBuffer, 0, readBuffer.length - CHECKSUM_FIELD_LEN);

        // Byte fields are checked for both id and type; on a mismatch readByteField returns null
        // after consuming only the field header.
        Byte hsVersion = readByteField(this.tBinaryProtocol, fieldID++);
        if (hsVersion == null || !hsVersion.equals((byte) 0)) {
            LOGGER.error("Invalid handshake version received!");
            return null;
        }

        // read version field num
        List<VersionData> versionDataList = new ArrayList<>();
        Byte versionEncryptNum = readByteField(iprot, fieldID++);
        if (versionEncryptNum == null) {
            return null;
        }

        // The count is a signed byte, so a negative count reads no versions.
        for (int i = 0; i < versionEncryptNum; i++) {
            // read  version
            Byte version = readByteField(iprot, fieldID++);
            if (version == null || version < 0) {
                LOGGER.error("Invalid received version!");
                return null;
            }

            // read version data
            byte[] data = readBytesField(iprot);
            // readBytesField does not check field ids, so the counter is advanced by hand to keep
            // the next byte field's expected id aligned.
            fieldID++;
            versionDataList.add(new ZTEncryptionUtil.VersionData(version, data));
        }

        // read connection infomation: app-namelog info at server side
        String appName = readStringField(iprot);
        ZTConnectionInfo.setAppName(appName);

        // now read  clientCheckSum
        byte[] checksumRecv = readBytesField(iprot);

        final byte[] checksumGen = ZTEncryptionUtil.generateChecksum(readBufferWithoutHash);

        // Consumes the STOP byte before the comparison, so the stream is past the message body
        // whichever way the check goes.
        iprot.readByte();

        if (!Arrays.equals(checksumRecv, checksumGen)) {
            LOGGER.error("Checksum weren't matched!");
            return null;
        }
        return versionDataList;
    }

    /**
     * write server data to transport layer
     *
     * @param version
     * @param data
     */
    @Override
    public void writeServerHandshakeMessage(byte version, byte[] data) {
        // Field order matches what readAndCheckVersion and readServerHandshakeMessage expect: 1 is
        // format 0, 2 is the chosen version, 3 is the server data and 4 is the checksum.
        try {
            short fieldID = 1;
            writeByteField("handshakeMsgVersion", fieldID++, (byte) 0);
            writeByteField("protocolVersion", fieldID++, version);

            writeBytesField("serverData", fieldID++, data);

            // Hashes everything in the write buffer at this point, including any message header
            // already written to it.
            byte[] checksumGen = ZTEncryptionUtil.generateChecksum(writeBuffer_.get(), 0, writeBuffer_.len());
            writeBytesField("serverCheckSum", fieldID++, checksumGen);

            tBinaryProtocol.writeByte(TType.STOP);
        } catch (TException ex) {
            // A TException is logged here and not rethrown, so the caller sees a normal return.
            LOGGER.error("Unexpected error", ex);
        }
    }

    /**
     * client receive server's data to create encrypt suite
     *
     * @param dataByVersion // client data generated per encrypt version
     * @throws org.apache.thrift.TException
     */
    @Override
    public void readServerHandshakeMessage(Map<Byte, byte[]> dataByVersion)
            throws TException {
        TMessage msgHandshakeFromServer = tBinaryProtocol.readMessageBegin();

        // The server replies with sequence id 0, so any other id is treated as an out-of-sequence
        // response.
        if (msgHandshakeFromServer.seqid != 0) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
                    msgHandshakeFromServer.type + " failed: out of sequence response");
        }

        if (msgHandshakeFromServer.type == TMessageType.EXCEPTION) {
            // some unknown exception happen on server, such as connect to a thrift service 
            // not support handshake at server and handshake message doesn't read by this service
            TApplicationException appException = TApplicationException.read(tBinaryProtocol);
            // Only UNKNOWN_METHOD clears the suite, which leaves the connection unencrypted; other
            // exception types leave encryptionSuite_ as it was.
            if (appException.getType() == TApplicationException.UNKNOWN_METHOD) {
                encryptionSuite_ = null;
            }
        } else if ("___handshake1540200908".equals(msgHandshakeFromServer.name)) {
            byte[] readBuf = tBinaryProtocol.getTransport().getBuffer();
            final int CHECKSUM_FIELD_LEN = 24;
            // The same 24-byte trailing checksum field and STOP byte as on the server side.
            if (readBuf.length <= CHECKSUM_FIELD_LEN) {
                LOGGER.error("Invalid handshake buffer size!");
                return;
            }
            byte[] readBufferWithoutChecksum = Arrays.copyOfRange(readBuf, 0, readBuf.length - CHECKSUM_FIELD_LEN);

            // Each early return below skips readMessageEnd and leaves encryptionSuite_ unchanged.
            Byte versionFromServer = readAndCheckVersion();
            if (versionFromServer == null || versionFromServer < 0) {
                LOGGER.error("Server sent invalid version");
                return;
            }

            byte[] serverData = readBytesField(tBinaryProtocol);
            // The data length must equal exactly what ZTEncryptVersionInfo gives for the chosen
            // version; any other length is rejected.
            if (serverData.length != ZTEncryptVersionInfo.Instance.getServerDataSizeByVersion(versionFromServer)) {
                LOGGER.error("Server sent invalid data size");
                return;
            }

            byte[] serverChecksum = readBytesField(tBinaryProtocol);
            if (serverChecksum == null) {
                LOGGER.error("Server checksum is invalid");
                return;
            }
            byte[] clientChecksum = ZTEncryptionUtil.generateChecksum(readBufferWithoutChecksum);

            tBinaryProtocol.readByte();

            // On a checksum mismatch nothing is logged and the suite is left as it was.
            if (Arrays.equals(clientChecksum, serverChecksum)) {
                // Looks up the random data this client sent for that version in
                // writeClientHandshakeMessage; a version the client never offered finds null.
                byte[] clientData = dataByVersion.get(versionFromServer);
                if (clientData == null) {
                    LOGGER.error("Server send invalid data");
                    return;
                }

                encryptionSuite_ = new ZTEncryptionSuite(versionFromServer, clientData, serverData);
                // An invalid suite is dropped rather than kept, so no traffic uses it.
                if (!encryptionSuite_.isValid()) {
                    encryptionSuite_ = null;
                    LOGGER.error("Info is invalid, Unreliable connection.");
                    return;
                }
            }
        }
        tBinaryProtocol.readMessageEnd();
    }

    /**
     * Reads fields 1 and 2 of the server reply and returns null unless the format byte is 0 and
     * the version is non-negative.
     */
    public Byte readAndCheckVersion() throws TException {
        short hsMsgIdField = 1;
        Byte hsVersion = readByteField(this.tBinaryProtocol, hsMsgIdField);
        if (hsVersion == null || !hsVersion.equals((byte) 0)) {
            LOGGER.error("Handshake version not in correct order");
            return null;
        }
        short versionFromServerField = 2;
        Byte versionFromServer = readByteField(this.tBinaryProtocol, versionFromServerField);
        if (versionFromServer == null || versionFromServer < 0) {
            return null;
        }
        return versionFromServer;
    }

    public short writeListVersionData(short fieldID, byte[] encryptVersionPriority,
            Map<Byte, byte[]> dataByVersion) throws TException {
        // The count is cast to a byte, so 128 or more offered versions wrap to a negative count,
        // for which the reader reads no versions.
        writeByteField("encryptVersionNum", fieldID++, (byte) encryptVersionPriority.length);
        for (byte version : encryptVersionPriority) {
            writeByteField("versionPrior", fieldID++, version);
            // Each offered version gets fresh random data of the size ZTEncryptVersionInfo assigns
            // it; with a duplicate version both entries are written but the map keeps only the
            // last.
            byte[] clientData = generateClientData(version);
            writeBytesField("versionData", fieldID++, clientData);
            dataByVersion.put(version, clientData);
        }
        return fieldID;
    }

    public void writeAppInfo(short fieldID, String appName) throws TException {
        tBinaryProtocol.writeFieldBegin(new TField("appNameInfo", TType.STRING, fieldID));
        tBinaryProtocol.writeString(appName);
        tBinaryProtocol.writeFieldEnd();
    }

    @Override
    public abstract boolean isOpen();

    @Override
    public abstract void open() throws TTransportException;

    @Override
    public abstract void close();

    @Override
    public abstract int read(byte[] buf, int off, int len) throws TTransportException;

    @Override
    public abstract void write(byte[] buf, int off, int len) throws TTransportException;

    /**
     * Hashes the whole write buffer as it stands, so it must come after every other field and
     * before STOP.
     */
    protected void writeChecksum(short fieldID) throws TException {
        final byte[] hashResult = ZTEncryptionUtil.generateChecksum(writeBuffer_.get(), 0, writeBuffer_.len());
        writeBytesField("clientChecksum", fieldID++, hashResult);
    }

    // client gen handshake message, not padding
    private byte[] generateClientData(byte version) {
        // The size is looked up per version, so client data lengths differ between versions.
        int clientDataSize = ZTEncryptVersionInfo.Instance.getClientDataSizeByVersion(version);
        return ZTEncryptionUtil.generateRandomData(clientDataSize);
    }

    /**
     * read string field, today we only use client set the log info string
     *
     * @param prot
     * @return value of string field
     * @throws TException
     */
    public static String readStringField(TProtocol prot) throws TException {
        // The field header is read, but its id and type are not checked.
        prot.readFieldBegin();
        String res = prot.readString();
        prot.readFieldEnd();
        return res;
    }

    /**
     * read bytes array
     *
     * @param iprot
     * @return
     * @throws TException
     */
    public static byte[] readStringBytes(TProtocol iprot) throws TException {
        // Reads a 4-byte length followed by that many raw bytes, the layout writeBytesField
        // produces.
        final int size = iprot.readI32();
        if (size < 0) {
            throw new TProtocolException(TProtocolException.NEGATIVE_SIZE, "Negative length: " + size);
        }
        // getBytesRemainingInBuffer returns -1 for transports that do not buffer, and in that case
        // the length is not bounded here.
        final int remaining = iprot.getTransport().getBytesRemainingInBuffer();
        if (remaining >= 0 && size > remaining) {
            throw new TProtocolException(TProtocolException.SIZE_LIMIT, "Length exceeds available data: " + size);
        }
        byte[] ret = new byte[size];
        for (int i = 0; i < size; i++) {
            ret[i] = iprot.readByte();
        }
        return ret;
    }

    /**
     * read byte field
     *
     * @param iprot
     * @param expectedFieldId
     * @return
     * @throws TException
     */
    public static Byte readByteField(TProtocol iprot, short expectedFieldId) throws TException {
        // On a mismatch this returns null without reading the value or the field end, so the
        // stream is left mid-field and the caller stops.
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.id != expectedFieldId || schemeField.type != TType.BYTE) {
            return null;
        }
        byte ret = iprot.readByte();
        iprot.readFieldEnd();
        return ret;
    }

    /**
     * read bytes field
     *
     * @param iprot
     * @return
     * @throws TException
     */
    public static byte[] readBytesField(TProtocol iprot) throws TException {
        // The field id is not checked, so callers track ids themselves.
        iprot.readFieldBegin();
        byte[] ret = readStringBytes(iprot);
        iprot.readFieldEnd();
        return ret;
    }

    /**
     * thrift write byte field, byte field is a byte
     *
     * @param fieldName
     * @param fieldId
     * @param value
     * @throws TException
     */
    public void writeByteField(String fieldName, short fieldId, byte value) throws TException {
        this.tBinaryProtocol.writeFieldBegin(new TField(fieldName, TType.BYTE, fieldId));
        this.tBinaryProtocol.writeByte(value);
        this.tBinaryProtocol.writeFieldEnd();
    }

    /**
     * thrift write bytes field, bytes field is a STRING, write to TTransport
     *
     * @param fieldName
     * @param fieldId
     * @param bytes
     * @throws TException
     */
    @Override
    public void writeBytesField(String fieldName, short fieldId, byte[] bytes) throws TException {
        // Written as a STRING field, with an i32 length and then each byte, which is the binary
        // protocol's layout for binary data, so readStringBytes reads it back.
        this.tBinaryProtocol.writeFieldBegin(new TField(fieldName, TType.STRING, fieldId));
        this.tBinaryProtocol.writeI32(bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            this.tBinaryProtocol.writeByte(bytes[i]);
        }
        this.tBinaryProtocol.writeFieldEnd();
    }
}
