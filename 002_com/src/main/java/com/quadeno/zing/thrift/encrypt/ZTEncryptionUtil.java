/*
 * Helpers for the encrypted handshake: a salted MD5 checksum that both peers compute over
 * handshake bytes, secure random fillers for the per-version client and server data, a check
 * against the supported version set, and debug printers. ZTFramedTransportBase and
 * ZTHandshakeProcessor call these statically, and two small holders (a two-array view and a
 * version/data pair) carry values between them.
 */
package com.quadeno.zing.thrift.encrypt;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZTEncryptionUtil {

    /**
     * Read-only view of arr1[offset1, offset1+length1) followed by all of arr2, with no copying.
     * For example, arr1={a,b,c,d}, os1=1, len1=2 and arr2={x,y} give get(0)=b, get(1)=c and
     * get(2)=x. Both arrays are kept by reference, so later writes to them show through.
     */
    public static class ByteArrayConcatenator {

        protected byte[] _arr1;
        protected int offset1;
        protected int length1;
        protected byte[] _arr2;

        public ByteArrayConcatenator(byte[] arr1, int os1, int len1, byte[] arr2) {
            this._arr1 = arr1;
            this._arr2 = arr2;
            this.offset1 = os1;
            this.length1 = len1;
        }

        /**
         * No range check is done here; a position fails only when it falls outside the underlying
         * array it maps to.
         */
        public Byte get(int pos) {
            if (pos < this.length1) {
                return this._arr1[offset1 + pos];
            } else {
                return this._arr2[pos - this.length1];
            }
        }
    }

    /**
     * Pairs an encryption version with the handshake data that goes with it; entries may carry
     * null data when only the version matters.
     */
    public static class VersionData {

        private final byte version;
        private final byte[] data;

        public VersionData(byte version, byte[] data) {
            this.version = version;
            this.data = data;
        }

        public byte getVersion() {
            return version;
        }

        /**
         * Returns a copy so callers cannot change the stored bytes; with null data Arrays.copyOf
         * throws NullPointerException, so call it only on entries that carry data.
         */
        public byte[] getData() {
            return Arrays.copyOf(this.data, this.data.length);
        }
    }

    /**
     * One SecureRandom shared by every generator in this class.
     */
    public static final Random SECURE_RAND_GEN = new SecureRandom();
    /**
     * Appended after the data before hashing, so both peers must hold the same 16 bytes or every
     * handshake checksum mismatches.
     */
    public static final byte[] HASH_SALT = new byte[]{
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00
    };

    public static byte[] generateChecksum(byte[] buf) {
        return generateChecksum(buf, 0, buf.length);
    }

    /**
     * Copies the data in reverse order, appends HASH_SALT and returns the MD5 digest; for example,
     * buf {1,2,3} with pos 0 hashes {3,2,1} followed by the salt. Sender and receiver both call
     * this, so any change here must be made on both sides at once.
     */
    public static byte[] generateChecksum(byte[] buf, int pos, int length) {
        byte[] bufAddSalt = new byte[length + HASH_SALT.length];
        for (int i = pos; i < length; i++) {
            bufAddSalt[i - pos] = buf[length - i - 1];
        }
        System.arraycopy(HASH_SALT, 0, bufAddSalt, length, HASH_SALT.length);
        return ZTEncryptionUtil.hashMD5(bufAddSalt);
    }

    /**
     * Returns the 16-byte digest, or logs and returns an empty array if the platform has no MD5.
     */
    public static byte[] hashMD5(byte[] b) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(b);
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(ZTEncryptionSuite.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new byte[0];
    }

    public static byte[] generateRandomData(int length) {
        byte[] ret = new byte[length];
        SECURE_RAND_GEN.nextBytes(ret);
        return ret;
    }

    /**
     * Draws one byte at a time and discards zeros, so no output byte is 0; the loop runs until
     * length bytes are kept, and a length of 0 returns an empty array.
     */
    public static byte[] generateNoneZeroBytes(int length) {
        byte[] bytes = new byte[length];
        int numByteGenCount = 0;
        byte[] b = new byte[1];
        while (numByteGenCount < length) {
            SECURE_RAND_GEN.nextBytes(b);
            if (b[0] != 0) {
                bytes[numByteGenCount++] = b[0];
            }
        }
        return bytes;
    }

    /**
     * Every byte is the constant 20, so this output is fully predictable.
     */
    public static byte[] generateSimpleNonRandomPadding(int length) {
        byte[] pad = new byte[length];
        for (int i = 0; i < length; i++) {
            pad[i] = 20;
        }
        return pad;
    }

    /**
     * The byte is boxed to Byte for the set lookup; any value not in the set gives false.
     */
    public static boolean isSupportVersion(byte version) {
        Set<Byte> listVersionSupport = ZTEncryptVersionInfo.getListVersionSupport();
        return listVersionSupport.contains(version);
    }

    public static enum PrintMode {

        BIN,
        DECIMAL,
        HEX
    }

    public static void printBytes(String desc, byte[] arr, int offset, int len) {
        printBytes(desc, arr, offset, len, PrintMode.DECIMAL);
    }

    /**
     * The end index is clipped at the array length, so an oversized len is harmless; a null mode
     * prints only the description and the brackets.
     */
    public static void printBytes(String desc, byte[] arr, int offset, int len, PrintMode printMode) {
        StringBuilder sb = new StringBuilder(desc + " [");
        int toIndex = Math.min(offset + len, arr.length);
        if (null != printMode) {
            switch (printMode) {
                case BIN:
                    for (int i = offset; i < toIndex; i++) {
                        // Masking with 0xFF gives the unsigned value, so a negative byte prints as
                        // 8 binary digits, with padding spaces turned into zeros.
                        sb.append(String.format("%8s, ", Integer.toBinaryString(arr[i] & 0xFF)).
                                replace(' ', '0'));
                    }
                    break;
                case DECIMAL:
                    for (int i = offset; i < toIndex; i++) {
                        sb.append(arr[i]).append(", ");
                    }
                    break;
                case HEX:
                    for (int i = offset; i < toIndex; i++) {
                        // The formatter treats a negative byte as unsigned for %X, so -1 prints as
                        // FF here, while DECIMAL mode prints it as -1.
                        sb.append(String.format("%02X, ", arr[i]));
                    }
                    break;
            }
        }
        sb.append("]\n");
        System.out.println(sb.toString());
    }

    // convert from byte array to long
    public long bytesToLong(byte[] bytes) {
        // Big-endian, as ByteBuffer defaults; the input must be exactly 8 bytes, since more
        // overflows the put and fewer underflow getLong. For example, {0,0,0,0,0,0,1,0} gives 256.
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES); //Long.BYTES = 8
        buffer.put(bytes);
        buffer.flip();//need flip 
        return buffer.getLong();
    }

    // convert from long to byte array
    public byte[] longToBytes(long x) {
        // Big-endian, so longToBytes(256) gives {0,0,0,0,0,0,1,0}, the inverse of bytesToLong.
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(x);
        return buffer.array();
    }

    // convert string to byte array
    public byte[] stringToBytes(String str) {
        // Every Java platform must support UTF-8, so the empty-array fallback is not expected to
        // run.
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(ZTEncryptionSuite.class.getName()).
                    log(Level.SEVERE, null, ex);
        }
        return new byte[0];
    }

    public static void dumpData(List<VersionData> clientInfoList,
            int finalVersion) {
        System.out.println("clientinfolist:");
        for (VersionData v : clientInfoList) {
            System.out.println("version data: " + v.getVersion());
        }
        System.out.println("finalversion " + finalVersion);
    }
}
