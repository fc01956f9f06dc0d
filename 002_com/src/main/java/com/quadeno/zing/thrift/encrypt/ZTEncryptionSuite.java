/*
 * Binds a negotiated encrypt version to its ZTEncryptionMethod and derives the session key that
 * method uses. The constructor picks the method from the version and checks the client and server
 * data lengths against ZTEncryptVersionInfo. It then shifts both arrays in place and asks the
 * method for the session key, and encrypt and decrypt afterwards just pass that key along. The
 * order matters: initAndSetData reads encryptionMethod, so setFinalVersion must run first, and
 * generateKeys expects the data that initAndSetData stored.
 */
package com.quadeno.zing.thrift.encrypt;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZTEncryptionSuite {

//Private fields by default.
    private static final Logger LOGGER = LoggerFactory.getLogger(ZTEncryptionSuite.class.getName());
    /**
     * Negotiated encrypt version
     */
    private byte finalVersion = ZTEncryptVersionInfo.DEFAULT_ENCRYPT_VERSION;
    /**
     * Data size send by both server & client
     */
    private int clientDataSize;
    private int serverDataSize;

    private int sessionKeySize;
    //the key send over the wire
    private byte[] clientData;
    private byte[] serverData;
    private byte[] sessionKey;
    /**
     * Set only by setFinalVersion, and only for versions listed in EncryptVersion; an unknown
     * version leaves it as it was.
     */
    private ZTEncryptionMethod encryptionMethod;
    
    public int getIVLen() {
        return encryptionMethod.getIVLen();
    }
    
    public int getBlockLen(){
        return encryptionMethod.getBlockLen();
    }
    
    public byte getFinalVersion() {
        return finalVersion;
    }

    private ZTEncryptionSuite() {
        setFinalVersion(ZTEncryptVersionInfo.DEFAULT_ENCRYPT_VERSION);
    }

    public ZTEncryptionSuite(byte version, byte[] clientData, byte[] serverData) {
        setFinalVersion(version);
        // If the data is rejected, no keys are generated, so sessionKey stays null and isValid
        // returns false.
        if (initAndSetData(clientData, serverData)) {
            generateKeys();
        }
    }
    /**
     * Check that version, data and key sizes are consistent
     */
    public boolean isValid() {
        // For version 0 both data lengths must be zero; for version 1 both data arrays must be 24
        // bytes, per ZTEncryptVersionInfo.
        return (ZTEncryptVersionInfo.EncryptVersion.getByVersion(finalVersion) != null
                && clientData != null && serverData != null && sessionKey != null
                && clientData.length == ZTEncryptVersionInfo.Instance.getClientDataSizeByVersion(finalVersion)
                && serverData.length == ZTEncryptVersionInfo.Instance.getServerDataSizeByVersion(finalVersion)
                && sessionKey.length == encryptionMethod.getKeyLen());
    }
    //Accessors

    public final void setFinalVersion(byte finalVersion) {
        this.finalVersion = finalVersion;
        ZTEncryptVersionInfo.EncryptVersion encryptVer = ZTEncryptVersionInfo.EncryptVersion.getByVersion(this.finalVersion);
        if(encryptVer == null) {
            LOGGER.debug("Not support any encrypt method for version=" + finalVersion);
            return;
        }
        switch(encryptVer){
            case NOENCRYPT_0B_0B_NOPAD:
                this.encryptionMethod = new TNullEncryption();
                break;
            case XORCBC_32B_24B_NONEZERORANDOM:
                this.encryptionMethod = new ZTCbcEncryption();
                break;
            default:
                LOGGER.debug("Not support any encrypt method for version=" + finalVersion);
        }
    }

    @Override
    public String toString() {
        String s = "";
        s += "EncryptionInfo={finalVersion=" + finalVersion;
        //Transform key to string here
        s += ",clientdata=" + Arrays.toString(clientData);
        s += ",serverdata=" + Arrays.toString(serverData);
        s += ",sessionkey=" + Arrays.toString(sessionKey);
        s += "}";
        return s;
    }

    /**
     * \return whether the data was accepted
     */
    public final boolean initAndSetData(byte[] clientData, byte[] serverData) {
        //Check input content validity
        if (clientData == null || serverData == null) {
            LOGGER.warn("Key data is null");
            return false;
        }
        sessionKeySize = encryptionMethod.getKeyLen();
        clientDataSize = ZTEncryptVersionInfo.Instance.getClientDataSizeByVersion(this.finalVersion);
        serverDataSize = ZTEncryptVersionInfo.Instance.getServerDataSizeByVersion(this.finalVersion);
        if (clientData.length != clientDataSize || serverData.length != serverDataSize) {
            LOGGER.warn("Other side sent invalid key length");
            return false;
        }
        // Placeholder of the method's key length; generateKeys replaces it with the derived key.
        sessionKey = new byte[sessionKeySize];
        // The arrays are kept by reference, so the in-place shifts in generateKeys also change the
        // caller's arrays.
        this.clientData = clientData;
        this.serverData = serverData;

        return true;
    }

    public final void generateKeys() {
        //Preprocess the key send over the wire
        encryptionMethod.shiftClientData(clientData);
        encryptionMethod.shiftServerData(serverData);
        //Generate session key
        sessionKey = encryptionMethod.generateSessionKey(finalVersion, clientData, serverData);

    }

    /**
     * For version 0 the result wraps buf itself with the same offset and length.
     */
    public ZTEncryptionMethod.EncryptResult encrypt(byte[] buf, int offset, int length) {
        return encryptionMethod.encrypt(buf, offset, length, sessionKey);
    }

    public ZTEncryptionMethod.EncryptResult decrypt(byte[] buf, int offset, int length) {
        return encryptionMethod.decrypt(buf, offset, length, sessionKey);
    }

}
