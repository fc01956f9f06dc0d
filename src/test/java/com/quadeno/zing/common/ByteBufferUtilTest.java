/*
 * Checks the pooled Thrift serializers. A buffer from fromTBase must decode to the last struct
 * serialized, even right after a larger struct used the pooled serializer, and multiFastSerialize
 * must pack several structs into one buffer and report each struct's length.
 */
package com.quadeno.zing.common;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.TVersion;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.junit.Test;

public class ByteBufferUtilTest {

    @Test
    public void pooledSerializerRoundTripsTheLastStructOnly() throws Exception {
        OpHandle big = new OpHandle().setSource("a-long-source-name").setAuth("secret").setSeq(5);
        TVersion small = new TVersion((byte) 1, (byte) 2, (byte) 3, (byte) 4);
        // Serializing the larger struct first leaves longer content behind, so the next buffer
        // must not carry its tail.
        ByteBufferUtil.fromTBase(big);
        ByteBuffer bb = ByteBufferUtil.fromTBase(small);
        assertEquals(small, ByteBufferUtil.toTBase(new TVersion(), bb));
    }

    @Test
    public void multiFastSerializeGivesEachLength() throws Exception {
        TVersion v1 = new TVersion((byte) 1, (byte) 0, (byte) 0, (byte) 0);
        OpHandle v2 = new OpHandle().setSource("src");
        TSerializer ser = TSerializerFactory.Borrow();
        TDeserializer deser = TDeserializerFactory.Borrow();
        int[] lens = new int[2];
        byte[] buf = ser.multiFastSerialize(lens, Arrays.asList(v1, v2));
        // The lengths add up to getBufLen, so the structs lie back to back and v2 starts at offset
        // lens[0].
        assertEquals(lens[0] + lens[1], ser.getBufLen());
        OpHandle back = new OpHandle();
        deser.deserialize(back, ByteBuffer.wrap(buf, lens[0], lens[1]));
        assertEquals(v2, back);
        // The borrowed serializer and deserializer go back to their factories once the checks are
        // done.
        TSerializerFactory.Return(ser);
        TDeserializerFactory.Return(deser);
    }
}
