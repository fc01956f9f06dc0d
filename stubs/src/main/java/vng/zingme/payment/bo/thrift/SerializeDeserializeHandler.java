/*
 * Replaces vng.zingme.payment.bo.thrift.SerializeDeserializeHandler of the payment library (can't be
 * had here): T_Transaction to and from Thrift binary bytes.
 */
package vng.zingme.payment.bo.thrift;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

import vng.zingme.payment.thrift.T_Transaction;

public class SerializeDeserializeHandler {

    private static final SerializeDeserializeHandler instance = new SerializeDeserializeHandler();

    public static SerializeDeserializeHandler getMainInstance() {
        return instance;
    }

    public synchronized byte[] serialize(T_Transaction tx) {
        try {
            return new TSerializer().serialize(tx);
        } catch (TException ex) {
            return null;
        }
    }

    /** null when the bytes are not a transaction. */
    public synchronized T_Transaction deserialize(byte[] bytes) {
        try {
            T_Transaction tx = new T_Transaction();
            new TDeserializer().deserialize(tx, bytes);
            return tx;
        } catch (TException ex) {
            return null;
        }
    }
}
