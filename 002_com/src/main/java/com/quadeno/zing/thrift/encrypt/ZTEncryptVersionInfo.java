package com.quadeno.zing.thrift.encrypt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/*
 * \class
 * \brief
 * Data structure to store all kind of key/data/block length for all 
 * supported encryption version
 * The data is now hard coded.
 */

public class ZTEncryptVersionInfo {
    /*
     * \struct
     * \brief
     * Info for an encrypt version.
     * Assume that the block-length and other related information is static within an version
 
     */
    public static class VersionSupportInfo {

        //The private fields
        private final int sessionKeySize; //Session key length
        private final boolean stillInUse; // If this version is still in use
        private final int clientDataSize; //Client data 
        private final int serverDataSize; // Server data
        private final int clientKeySize;
        private final int serverKeySize;

        //Accessors, constructors
        public VersionSupportInfo(int sessionKeySize, boolean stillInUse,
                int clientDataSize, int serverDataSize,
                int clientKeySize, int serverKeySize) {
            this.sessionKeySize = sessionKeySize;
            this.stillInUse = stillInUse;
            this.clientDataSize = clientDataSize;
            this.serverDataSize = serverDataSize;
            this.clientKeySize = clientKeySize;
            this.serverKeySize = serverKeySize;
        }

        //The given info
        public int getSessionKeySize() {
            return sessionKeySize;
        }
        //The given info
        public int getClientKeySize() {
            return clientKeySize;
        }

        public int getServerKeySize() {
            return serverKeySize;
        }
        //Is this version still in used
        public boolean isStillInUse() {
            return stillInUse;
        }
        //Info for client, server data length
        public int getClientDataSize() {
            return clientDataSize;
        }

        public int getServerDataSize() {
            return serverDataSize;
        }
    }

    /**
     * Declaration order is the default priority. toArray() yields {1, 0}, so XOR CBC is preferred
     * over no encryption.
     */
    public enum EncryptVersion {

        XORCBC_32B_24B_NONEZERORANDOM((byte) 1),
        NOENCRYPT_0B_0B_NOPAD((byte) 0);
        private final byte version;

        EncryptVersion(byte version) {
            this.version = version;
        }

        /**
         * Returns null for any byte that has no constant here.
         */
        public static final EncryptVersion getByVersion(byte version) {
            for (EncryptVersion ev : EncryptVersion.values()) {
                if (ev.getVersionValue() == version) {
                    return ev;
                }
            }
            return null;
        }

        public byte getVersionValue() {
            return version;
        }

        public static byte[] toArray() {
            byte[] ret = new byte[EncryptVersion.values().length];
            int i = 0;
            for (EncryptVersion ev : EncryptVersion.values()) {
                ret[i++] = ev.getVersionValue();
            }
            return ret;
        }
    }

    /**
     * Singleton pattern
     */
    public static ZTEncryptVersionInfo Instance = new ZTEncryptVersionInfo();
    /**
     * Constant attribute
     * DEFAULT_VERSION_ENCRYPT_PRIORITY [] byte array is using by client and server
     * list of version by priority, and get from EncryptVersion enum
     */
    private static final byte[] DEFAULT_VERSION_ENCRYPT_PRIORITY = EncryptVersion.toArray();
    /**
     * This is the handshake version
     */
    public static final byte DEFAULT_HANDSHAKE_VERSION = (byte) 0;
    /**
     * The handshake version and the no-encrypt version are both 0.
     */
    public static final byte NO_ENCRYPT_VERSION = EncryptVersion.NOENCRYPT_0B_0B_NOPAD.getVersionValue();
    public static final byte DEFAULT_ENCRYPT_VERSION = EncryptVersion.XORCBC_32B_24B_NONEZERORANDOM.getVersionValue();
    /**
     * Supported version info, keyed by version.
     */
    public static final HashMap<Byte, VersionSupportInfo> SUPPORTED_VERSION_INFO_MAP = new HashMap<>();
    /**
     * This is the method name for handshake
     */
    public static final String HANDSHAKE_METHOD_NAME = "___handshake1540200908";

    static {
        // Fills the map once, at class load, before any lookup can run.
        buildVersionConfig();
    }

    private ZTEncryptVersionInfo() {

    }

    public static byte[] getDefaultEncryptVersionPriority() {
        return Arrays.copyOf(DEFAULT_VERSION_ENCRYPT_PRIORITY, DEFAULT_VERSION_ENCRYPT_PRIORITY.length);
    }

    /**
     * Get the support info by given version.
     */
    public VersionSupportInfo getVersionSupportInfo(byte version) {
        // Versions that are unknown, and versions marked not still in use, both give null, so
        // callers treat them alike.
        VersionSupportInfo vs = SUPPORTED_VERSION_INFO_MAP.get(version);
        if (vs == null) {
            return null;
        } else if (vs.stillInUse) {//check still in use
            return vs;
        } else {
            return null;
        }
    }

    /**
     * Return the session key size, negative if version is unknown
     */
    public int getSessionKeySizeByVersion(byte version) {
        // The size getters return -1 whenever getVersionSupportInfo returns null.
        VersionSupportInfo vi = getVersionSupportInfo(version);
        if (vi != null) {
            return vi.sessionKeySize;
        } else {
            return -1;
        }
    }

    /**
     * Return the client data size, negative if version is unknown
     */
    public int getClientDataSizeByVersion(byte version) {
        VersionSupportInfo vi = getVersionSupportInfo(version);
        if (vi != null) {
            return vi.clientDataSize;
        } else {
            return -1;
        }
    }

    public int getClientKeySizeByVersion(byte version) {
        VersionSupportInfo vi = getVersionSupportInfo(version);
        if (vi != null) {
            return vi.clientKeySize;
        } else {
            return -1;
        }
    }

    public int getServerKeySizeByVersion(byte version) {
        VersionSupportInfo vi = getVersionSupportInfo(version);
        if (vi != null) {
            return vi.serverKeySize;
        } else {
            return -1;
        }
    }

    public int getServerDataSizeByVersion(byte version) {
        VersionSupportInfo vi = getVersionSupportInfo(version);
        if (vi != null) {
            return vi.serverDataSize;
        } else {
            return -1;
        }
    }

    /**
     * Return list version thrift support
     */
    public static Set<Byte> getListVersionSupport() {
        // This is the map's live key set, so later puts show up in it.
        return SUPPORTED_VERSION_INFO_MAP.keySet();
    }

    /**
     * Build config for every version you want
     */
    public static void buildVersionConfig() {
        // Version 1 uses a 32 byte session key, 24 bytes of client and server data, and 16 byte
        // client and server keys. Calling this again replaces the same two entries.
        SUPPORTED_VERSION_INFO_MAP.put((byte) 0, new VersionSupportInfo(0, true, 0, 0, 0, 0));
        SUPPORTED_VERSION_INFO_MAP.put((byte) 1, new VersionSupportInfo(32, true, 24, 24, 16, 16));
    }

    /**
     * add default version to current encrypt version priority list if client not config this version
     */
    public static byte[] addDefaultEncryptVersion(byte[] encryptVersionPriorityList) {
        // The default version is appended last, so it has the lowest priority. If it is already
        // present, the same array is returned without a copy.
        byte[] encryptVersion = encryptVersionPriorityList;
        boolean foundVersionDefault = false;
        for (int i = 0; i < encryptVersion.length; i++) {
            if (encryptVersion[i] == DEFAULT_ENCRYPT_VERSION) {
                foundVersionDefault = true;
                break;
            }
        }
        if (!foundVersionDefault) {
            encryptVersion = Arrays.copyOf(encryptVersion, encryptVersion.length + 1);
            encryptVersion[encryptVersion.length - 1] = DEFAULT_ENCRYPT_VERSION;
        }
        return encryptVersion;
    }

    /**
     * remove duplicate version in the list config by user
     * @param versionList is list version config
     * @return the list version that not duplicate
     */
    public byte[] removeDuplicateVersionInConfig(byte[] versionList) {
        // Keeps the first occurrence of each version and preserves order, so {1, 0, 1} becomes {1,
        // 0}.
        byte result[] = new byte[versionList.length];
        int elementCount = 0;
        HashMap< Byte, Boolean> map = new HashMap<>();
        for (int i = 0; i < versionList.length; i++) {
            if (map.get(versionList[i]) == null) {
                result[elementCount++] = versionList[i];
                map.put(versionList[i], true);
            }
        }
        return Arrays.copyOfRange(result, 0, elementCount);
    }

    /**
     * check if version is supported
     * @param versionList is list version to check support
     * @return list version supported
     */
    public byte[] filterSupportedVersion(byte[] versionList) {
        // Drops unknown and retired versions and keeps the order of the rest. An empty input gives
        // an empty array.
        byte[] finalVersionSend = new byte[versionList.length];
        int versionCount = 0;
        for (int i = 0; i < finalVersionSend.length; i++) {
            if (getVersionSupportInfo(versionList[i]) != null) {
                finalVersionSend[versionCount++] = versionList[i];
            }
        }
        return Arrays.copyOfRange(finalVersionSend, 0, versionCount);
    }

    /**
     * get list version config after check support and remove duplicate
     * @param versionEncryptPriorityInConfig version priority for encryption
     * @return list version support
     */
    public byte[] compareAndGetListSupportVersion(byte[] versionEncryptPriorityInConfig) {
        // A null config falls back to the default priority {1, 0}. Duplicates are removed before
        // the support filter, so the priority order survives.
        if (versionEncryptPriorityInConfig == null) {
            versionEncryptPriorityInConfig = getDefaultEncryptVersionPriority();
        }
        byte[] notDuplicatedVersionList = removeDuplicateVersionInConfig(versionEncryptPriorityInConfig);
        return filterSupportedVersion(notDuplicatedVersionList);
    }

}
