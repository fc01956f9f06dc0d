/*
 * Checks that TSerializerBase.Serialize gives exactly the bytes of Thrift's own TSerializer, equal
 * length included, so no unused buffer space is returned.
 */
package com.quadeno.zing.lib;

import static org.junit.Assert.assertArrayEquals;

import com.quadeno.zing.wtcommon.thrift.TAPIStat;

import org.apache.thrift.TSerializer;
import org.junit.Test;

public class TSerializerBaseTest {

    @Test
    public void serializeReturnsOnlyTheWrittenBytes() throws Exception {
        TAPIStat stat = new TAPIStat(7L, 1, 30L, 5L, 0.5);
        assertArrayEquals(new TSerializer().serialize(stat), TSerializerBase.Serialize(stat));
    }
}
