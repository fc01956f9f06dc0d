/*
 * Server-side base processor for the encryption handshake. processHandshakeByServer reads the
 * client's offered versions and picks the first client entry whose version the server also lists,
 * or else the client's default-version entry. It then generates random server data, writes the
 * REPLY, and on success installs one ZTEncryptionSuite on both the input and output transports.
 * The server's version list starts with only the no-encryption version and is replaced by
 * setEncryptVersion; subclasses implement process.
 */
package com.quadeno.zing.thrift.encrypt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.quadeno.zing.thrift.encrypt.ZTEncryptionUtil.VersionData;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ZTHandshakeProcessor implements TProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ZTHandshakeProcessor.class.getName());
    // versions supported by the server, set by setEncryptVersion or the default list
    private List<VersionData> versionDataList = initDefaultVersionDataList();

    /**
     * An unconfigured processor lists only NO_ENCRYPT_VERSION, so only a client offering that
     * version matches directly.
     */
    private static List<VersionData> initDefaultVersionDataList(){
        List<VersionData> versionDataListRet = new ArrayList<>();
        versionDataListRet.add(new VersionData(ZTEncryptVersionInfo.NO_ENCRYPT_VERSION, null));
        return versionDataListRet;
    }

    protected void processSameHandshakeMethodName(int seqid, TProtocol in, TProtocol out) {
        // Clears the suite on both transports so both directions run unencrypted.
        LOGGER.warn("Service use same handshake method name! from client " + ZTConnectionInfo.getInfoString());
        in.getTransport().setEncryptionSuite(null);
        out.getTransport().setEncryptionSuite(null);
    }

    protected final boolean processHandshakeByServer(int seqid, TProtocol iprot,
            TProtocol oprot)
            throws TException {
        // read client data
        List<VersionData> clientInfoList = iprot.getTransport().
                readClientHandshakeMessage(iprot);
        // A null result covers every failed check in readClientHandshakeMessage, such as a wrong
        // format, a bad version or a checksum mismatch.
        if (clientInfoList == null) {
            LOGGER.error("Read client data failed!");
            return false;
        }

        // get server info 
        List<VersionData> serverInfoList = this.getServerInfoList();

        // check (match version and get a client info)
        VersionData clientMatchedInfo = findClientMatchedInfo(serverInfoList,
                clientInfoList);
        if (clientMatchedInfo == null) {
            // fall back to the client's default encrypt version entry
            for (VersionData versData : clientInfoList) {
                if (versData.getVersion() == ZTEncryptVersionInfo.DEFAULT_ENCRYPT_VERSION) {
                    clientMatchedInfo = versData;
                    break;
                }
            }
        }

        // client data
        byte finalVersion = clientMatchedInfo.getVersion();
        ZTConnectionInfo.setProtocolVersion(finalVersion);
        // generate random server data and write it to transport
        byte[] serverData = this.generateServerData(finalVersion);
        // A copy is written, so the serverData given to the suite below stays the bytes that were
        // sent.
        boolean ret = writeServerHandshakeMessage(oprot, finalVersion, Arrays.
                copyOfRange(serverData, 0, serverData.length));

        // create encryption suite and param into in & out transports
        if (ret) {
            ZTEncryptionSuite es = new ZTEncryptionSuite(finalVersion,
                    clientMatchedInfo.getData(), serverData);
            // An invalid suite is not installed, so both transports keep whatever suite they held,
            // yet the method still returns the write result.
            if (es.isValid()) {
                iprot.getTransport().setEncryptionSuite(es);
                oprot.getTransport().setEncryptionSuite(es);
            }
        }
        return ret;
    }

    //find a match version between server and client, not care about priority
    private VersionData findClientMatchedInfo(List<VersionData> serverInfoList,
            List<VersionData> clientInfoList) {
        // Client entries form the outer loop, so client order decides; for example, client [3,1]
        // and server [1,3] pick 3.
        for (int i = 0; i < clientInfoList.size(); i++) {
            for (int j = 0; j < serverInfoList.size(); j++) {
                if (serverInfoList.get(j).getVersion() == clientInfoList.get(i).getVersion()) {
                    return clientInfoList.get(i);
                }
            }
        }
        LOGGER.debug("Not support any client versions! from client " + ZTConnectionInfo.
                getInfoString() + ". " + this.clientDataInfoToString(clientInfoList));
        return null;
    }

    public String clientDataInfoToString(List<VersionData> versionList) {
        StringBuilder sb = new StringBuilder("data=[");
        for (VersionData verData : versionList) {
            sb.append("{version=").append(verData.getVersion());
            // getData copies each entry; entries read from the wire always have data, so server
            // entries with null data must not be passed here.
            sb.append(",dataSize=").append(verData.getData().length);
            sb.append("}");
        }
        return sb.append("]").toString();
    }

    //write handshake message to transport layer at server process
    public boolean writeServerHandshakeMessage(TProtocol oprot, byte version,
            byte[] data) throws TException {
        try {
            // Sequence id 0 and this method name are what readServerHandshakeMessage checks for on
            // the client.
            oprot.writeMessageBegin(new TMessage(
                    "___handshake1540200908",
                    TMessageType.REPLY, 0));
            oprot.getTransport().writeServerHandshakeMessage(version, data);
            oprot.writeMessageEnd();
            // Flushes so the reply reaches the client before the caller goes on.
            oprot.getTransport().flush();
            return true;
        } catch (TException ex) {
            LOGGER.info(String.format(
                    "Write handshake exception! with client %s",
                    ZTConnectionInfo.getInfoString()));
            return false;
        }
    }

    public abstract boolean process(TProtocol iprot, TProtocol oprot)
            throws TException;

    private List<VersionData> getServerInfoList() {
        // Read-only view; setEncryptVersion replaces the list rather than changing it in place.
        return Collections.unmodifiableList(versionDataList);
    }

    public boolean setEncryptVersion(byte[] encryptVersionPriority) {
        if (encryptVersionPriority == null || encryptVersionPriority.length == 0) {
            // A null or empty priority falls back to the default priority.
            encryptVersionPriority = ZTEncryptVersionInfo.getDefaultEncryptVersionPriority();
        }
        // The list is passed through compareAndGetListSupportVersion before use, and server
        // entries carry null data since only versions are compared.
        encryptVersionPriority = ZTEncryptVersionInfo.Instance.compareAndGetListSupportVersion(
                encryptVersionPriority);
        versionDataList = new ArrayList<>(encryptVersionPriority.length);
        for (int i = 0; i < encryptVersionPriority.length; i++) {
            versionDataList.add(new VersionData(encryptVersionPriority[i], null));
        }
        // Always returns true.
        return true;
    }

    private byte[] generateServerData(byte finalVersion) {
        // The size comes from ZTEncryptVersionInfo for the chosen version, the same size the
        // client checks on receipt.
        int serverDataSize = ZTEncryptVersionInfo.Instance.getServerDataSizeByVersion(
                finalVersion);
        return ZTEncryptionUtil.generateRandomData(serverDataSize);
    }
}
