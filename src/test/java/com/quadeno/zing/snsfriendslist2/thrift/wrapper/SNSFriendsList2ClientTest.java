/*
 * Checks SNSFriendsList2Client.get with an int key through a loopback server whose
 * AnsweringHandler replies with a fixed TValueResult. It also checks that
 * SNSFriendsList2ClientWithCache goes to the server once for two reads, and that a section with no
 * server yields the NO_CONNECTION result.
 */
package com.quadeno.zing.snsfriendslist2.thrift.wrapper;

import static org.junit.Assert.assertEquals;

import com.quadeno.zing.snsfriendslist2.thrift.SNSFriendsList2Service;
import com.quadeno.zing.snsfriendslist2.thrift.TValue;
import com.quadeno.zing.snsfriendslist2.thrift.TValueResult;
import com.quadeno.zing.thriftserver.AnsweringHandler;

import java.util.Arrays;

import org.junit.Test;

/**
 * SNSFriendsList2Client.get through the pool and the wire to a loopback server, and SNSFriendsList2ClientWithCache
 * serving a second read from its cache.
 */
public class SNSFriendsList2ClientTest {

    /**
     * Entries 7, 3 are out of order, and list equality depends on order, so they must come back as
     * the server sent them.
     */
    private static final TValue VALUE = new TValue().setEntries(Arrays.asList(7, 3));

    private static AnsweringHandler<SNSFriendsList2Service.Iface> answeringGet() {
        return new AnsweringHandler<>(SNSFriendsList2Service.Iface.class, "get", new TValueResult(0).setValue(VALUE));
    }

    @Test
    public void getAnswersWhatTheServerSends() throws Exception {
        AnsweringHandler<SNSFriendsList2Service.Iface> h = answeringGet();
        TValueResult r = h.call(SNSFriendsList2Client.class, "get", name -> new SNSFriendsList2Client(name).get(5));
        assertEquals(VALUE, r.value);
        // The key 5 boxes to Integer and must match the argument at index 1 of the first recorded
        // call.
        assertEquals(5, h.calls.get(0)[1]);
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        AnsweringHandler<SNSFriendsList2Service.Iface> h = answeringGet();
        Object reads = h.call(SNSFriendsList2Client.class, "cached", name -> {
            SNSFriendsList2ClientWithCache c = new SNSFriendsList2ClientWithCache(name);
            return Arrays.asList(c.getaLoad(5), c.getaLoad(5));
        });
        assertEquals(Arrays.asList(VALUE, VALUE), reads);
        // One recorded call for two reads: the second getaLoad came from the cache.
        assertEquals(1, h.calls.size());
    }

    @Test
    public void noServerGivesNoConnection() throws Exception {
        AnsweringHandler.pointAtNothing(SNSFriendsList2Client.class, "none");
        // get returns the NO_CONNECTION constant itself rather than throwing.
        assertEquals(SNSFriendsList2Client.TValueResult_NO_CONNECTION, new SNSFriendsList2Client("none").get(5));
    }
}
