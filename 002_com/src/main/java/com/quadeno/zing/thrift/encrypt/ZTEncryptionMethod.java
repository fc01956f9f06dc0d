package com.quadeno.zing.thrift.encrypt;

import java.util.Arrays;

/*
 * \brief
 * Some ultilities to support with all encryption version.
 */
public abstract class ZTEncryptionMethod {

    /**
     * Size of an encrypt version.
     */
    protected static final int ENCRYPT_VERSION_SIZE = 1;
    /**
     * Static key for transforming and detransforming client's / server's IV
     */
    protected static final byte[] DEFAULT_ENCRYPT_IV_KEY = {
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };

    
    
    /**
     * Describes a slice of data. The slice starts at offset and runs for length bytes, and the
     * array may be larger than the slice.
     */
    public static class EncryptResult{

        byte[] data = null;
        int offset = 0;
        int length = 0;

        public EncryptResult() {}
        
        public EncryptResult(byte[] data, int offset, int length) {
            this.data = data;
            this.offset = offset;
            this.length = length;
        }

        public byte[] getData() {
            return data;
        }

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }

        @Override
        public String toString() {
            // Prints at most the first 10 bytes of the whole array, whatever the offset is.
            final int MAX_DATA_PRINT = 10;
            byte[] arr = Arrays.copyOf(data,Integer.min(data.length, MAX_DATA_PRINT));
            return "EncryptResult={" + "data=" + Arrays.toString(arr) + ",offset=" + offset + ",length=" + length + '}';
        }
        
        
        
    };
    //Encryption & decryption method, implemented by child
    /**
     * \brief
     * Return the IV length for this implementation
     */
    public abstract int getIVLen();

    /**
     * \brief
     * Return the block length for this implementation
     */
    //Some property
    public abstract int getBlockLen();

    //Some property
    /**
     * \brief
     * If 2 buffers have different keys, their size should also be different
     */
    public abstract int getKeyBlockLen();

    /**
     * Return session key length.
     */
    public abstract int getKeyLen();

    /**
     * \brief
     * Encrypt a buffer starting at offset, and having given length
     * with initial value iv.
     *
     * \param buf the source buffer
     * \param offset the starting index
     * \param length the length of buffer
     * \param iv the initial value
     * \param output the ouput buffer
     * \param iterOutput the starting index in output
     */
    protected abstract int encryptBuf(byte[] buf, int offset, int length, byte[] key, byte[] iv, byte[] output, int iterOutput);

    /**
     * \brief
     * Decrypt a buffer starting at offset, and having given length
     * with initial value iv.
     *
     * \param buf the source buffer
     * \param offset the starting index
     * \param length the length of buffer
     * \param iv the initial value
     * \param output the ouput buffer
     * \param iterOutput the starting index in output
     */
    protected abstract int decryptBuf(byte[] buf, int offset, int length, byte[] key, byte[] iv, byte[] output, int iterOutput);

    /**
     * \brief
     * Generate a buffer of given length, 1st byte MUST be zero, take out the
     * IV as the 1st 8 bytes out.
     * Exception : block length = 0, then no padding would be generated
     */
    protected abstract byte[] generatePadding(int plainLen);

    /**
     * Each output byte is chained on the previous output byte. The returned array is getIVLen()
     * bytes long.
     */
    public byte[] xorEncryptIV(byte[] iv) {
        byte encryptedIV[] = new byte[getIVLen()];
        //transform first byte       
        encryptedIV[0] = (byte) (iv[0] ^ DEFAULT_ENCRYPT_IV_KEY[5] ^ DEFAULT_ENCRYPT_IV_KEY[0]);
        //transform next bytes
        for (int i = 1; i < iv.length; i++) {
            encryptedIV[i] = (byte) (iv[i] ^ encryptedIV[i - 1] ^ DEFAULT_ENCRYPT_IV_KEY[i]);
        }
        return encryptedIV;
    }

    /**
     * Chains on the previous input byte instead, which undoes xorEncryptIV: c[i] ^ c[i-1] ^ K[i]
     * gives back iv[i].
     */
    public byte[] xorDecryptIV(byte[] iv) {
        byte decryptedIV[] = new byte[getIVLen()];
        //transform first byte
        decryptedIV[0] = (byte) (iv[0] ^ DEFAULT_ENCRYPT_IV_KEY[5] ^ DEFAULT_ENCRYPT_IV_KEY[0]);
        //transform next bytes
        for (int i = 1; i < iv.length; i++) {
            decryptedIV[i] = (byte) (iv[i] ^ iv[i - 1] ^ DEFAULT_ENCRYPT_IV_KEY[i]);
        }
        return decryptedIV;
    }

    /**
     * Find the iterator of last zero byte
     */
    protected int findStopByte(byte output[], int beginIndex, int endIndex) {
        // Searches [beginIndex, endIndex) backwards for the last zero byte. For output {5, 0, 7,
        // 9}, with begin 0 and end 4, it returns 1. It throws on an empty range, on an end past
        // the array, or when no zero is found.
        if (endIndex <= beginIndex) {
            throw new RuntimeException("Underflow end index of output " + endIndex + " vs " + beginIndex);
        }
        if (endIndex > output.length) {
            throw new RuntimeException("Overflow end index of output " + endIndex + " vs " + output.length);
        }
        int indexLastZeroByte = endIndex - 1;
        while (indexLastZeroByte >= beginIndex && output[indexLastZeroByte] != (byte) (0x0)) {
            indexLastZeroByte--;
        }
        if (indexLastZeroByte < beginIndex) { // not found start byte
            throw new RuntimeException("Output data without last zero byte");
        }

        return indexLastZeroByte;
    }

    /**
     * Rotate the data right by a bit count derived from its first byte.
     */
    public void shiftClientData(byte[] data) {
        final int nbit = 8;
        if (data.length == 0) {
            return;
        }
        // nshift is read before data[0] is overwritten. A first byte of 10 gives 1 + 10 % 7 = 4.
        int nshift = data[0] & 0xff;           // number of bit to shift = first byte
        nshift = 1 + (nshift % (nbit - 1));      // limit number of bit in range 1..7
        // The low bits of the last byte wrap into the top of the first byte, so the whole array
        // rotates right as one bit string. For example, {0x01, 0x02} shifts by 2 and becomes
        // {0x80, 0x40}.
        int i, x = data[data.length - 1] & ((1 << nshift) - 1);
        for (i = 0; i < data.length; i++) {
            int y = data[i] & 0xff;
            data[i] = (byte) ((y >> nshift) | (x << (nbit - nshift)));
            y = y & ((1 << nshift) - 1);
            x = y;
        }
    }

    /**
     * Rotate the data right by a bit count derived from its second byte.
     */
    public void shiftServerData(byte[] data) {
        final int nbit = 8;
        if (data.length == 0) {
            return;
        }
        // Same rotation, but the shift count comes from the second byte.
        int nshift = data[1] & 0xff;
        nshift = 1 + (nshift % (nbit - 1));
        int i, x = data[data.length - 1] & ((1 << nshift) - 1);
        for (i = 0; i < data.length; i++) {
            int y = data[i] & 0xff;
            data[i] = (byte) ((y >> nshift) | (x << (nbit - nshift)));
            y = y & ((1 << nshift) - 1);
            x = y;
        }
    }

    /**
     * \brief
     * Generate the session key from the client and server data.
     *
     * \param finalVersion the encrypt version
     * \param clientData the client data
     * \param serverData the server data
     */
    public abstract byte[] generateSessionKey(byte finalVersion, byte[] clientData, byte[] serverData);

    protected abstract void shiftSessionKey(byte[] key, int beg, int end, int reqLen);

    /**
     * \brief
     * Encrypt a buffer that contains exactly FULL messages using an feedback mode
     * XOR encryption using previous buffer as key, the 1st buffer is xored with iv.
     *
     * \param buf the source
     * \param offset the starting index
     * \param length the length of buffer
     * \param sessionKey the session key
     */
    public abstract EncryptResult encrypt(byte[] buf, int offset, int length, byte[] sessionKey);

    /**
     * \brief
     * Decrypt a buffer that contains exactly FULL messages using an feedback mode
     * XOR encryption using previous buffer as key, the 1st buffer is xored with iv.
     *
     * \param buf the source
     * \param offset the starting index
     * \param length the length of buffer
     * \param sessionKey the session key
     */
    public abstract EncryptResult decrypt(byte[] buf, int offset, int length, byte[] sessionKey);
}
