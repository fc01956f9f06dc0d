/*
 * Replaces vng.zingme.payment.bo.thrift.ObjectSerialize of the payment library (can't be had here):
 * Java serialization of an object, as a Base64 string.
 */
package vng.zingme.payment.bo.thrift;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class ObjectSerialize {

    public String serializeS(Object o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return Base64.encodeBase64String(bytes.toByteArray());
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
