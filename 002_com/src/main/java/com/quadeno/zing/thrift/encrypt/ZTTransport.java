/*
 * Abstract Thrift transport that holds an encryption suite and runs the client side of an
 * encryption handshake. The handshake normalises the caller's preferred encrypt versions, writes a
 * client hello from them, and hands the per-version data that step returns to the reader of the
 * server's reply. Subclasses supply open, close, read, write and field writing.
 */
package com.quadeno.zing.thrift.encrypt;

import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class ZTTransport extends TTransport {

    /**
     * Null until setEncryptionSuite assigns it; protected so subclasses can reach it.
     */
    protected ZTEncryptionSuite encryptionSuite_ = null;

    @Override
    public void setEncryptionSuite(ZTEncryptionSuite encryptSuite) {
        encryptionSuite_ = encryptSuite;
    }

    public void doClientHandshake(String appName, byte[] encryptVersionPriority) throws TTransportException {
        try {
            encryptVersionPriority = purifyEncryptVersionList(encryptVersionPriority);

            // Write the client hello message
            Map<Byte, byte[]> dataByVersion = writeClientHandshakeMessage(appName, encryptVersionPriority);

            // Read the server hello message
            readServerHandshakeMessage(dataByVersion);

        } catch (TTransportException e) {
            // A transport failure closes the connection and is rethrown. This clause must stay
            // ahead of the TException one because TTransportException is its subclass.
            this.close();
            throw e;
        } catch (TException e) {
            // Any other Thrift exception is wrapped unchecked, so the only checked exception
            // callers see is TTransportException.
            throw new RuntimeException("Unexpected exception", e);
        }
    }

    public abstract void writeBytesField(String app_name, short field_id, byte[] bytes) throws TException;

    public abstract boolean isOpen();

    public abstract void open() throws TTransportException;

    public abstract void close();

    public abstract int read(byte[] buf, int off, int len) throws TTransportException;

    public abstract void write(byte[] buf, int off, int len) throws TTransportException;

    private byte[] purifyEncryptVersionList(byte[] encryptVersionPriority) {
        // A null or empty list falls back to the default priority. The list then gets the default
        // version added and is narrowed to the versions that compareAndGetListSupportVersion
        // keeps.
        if (encryptVersionPriority == null || encryptVersionPriority.length == 0) {
            encryptVersionPriority = ZTEncryptVersionInfo.getDefaultEncryptVersionPriority();
        }

        encryptVersionPriority = ZTEncryptVersionInfo.addDefaultEncryptVersion(encryptVersionPriority);
        encryptVersionPriority = ZTEncryptVersionInfo.Instance.compareAndGetListSupportVersion(encryptVersionPriority);

        return encryptVersionPriority;
    }
}
