/*
 * Implements the version that sends data unencrypted. encrypt and decrypt hand back an
 * EncryptResult wrapping the caller's own buffer, offset and length, the session key is an empty
 * array, and every size is zero. The buffer-level hooks throw UnsupportedOperationException, so
 * callers must go through encrypt and decrypt.
 */
package com.quadeno.zing.thrift.encrypt;

class TNullEncryption extends ZTEncryptionMethod{

    public TNullEncryption(){
        
    }
    @Override
    public EncryptResult encrypt(byte[] buf, int offset, int length, byte[] sessionKey) {
        // No copy is made, so later writes to buf show through the result.
        return new EncryptResult(buf, offset, length);
    }
    @Override
    public EncryptResult decrypt(byte[] buf, int offset, int length, byte[] sessionKey) {
        return new EncryptResult(buf, offset, length);
    }
    @Override
    public byte[] generateSessionKey(byte finalVersion, byte[] clientData, byte[] serverData) {
        // A zero-length key matches getKeyLen, so ZTEncryptionSuite.isValid can pass for this
        // version.
        return new byte[0];
    }
    @Override
    public int getIVLen() {
        return 0;
    }
    @Override
    protected byte[] generatePadding(int plainLen) {
        return null;
    }
    @Override
    public int getBlockLen() {
        return 0;
    }
    @Override
    public int getKeyBlockLen() {
        return 0;
    }
    @Override
    public int getKeyLen() {
        return 0;
    }
    @Override
    protected int encryptBuf(byte[] buf, int offset, int length, byte[] key, byte[] iv, byte[] output, int iterOutput) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    protected int decryptBuf(byte[] buf, int offset, int length, byte[] key, byte[] iv, byte[] output, int iterOutput) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    protected void shiftSessionKey(byte[] key, int beg, int end, int reqLen) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    
}
