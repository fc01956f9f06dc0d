/*
 * Stands in for the privacy service client (an outside service that can't be had here): the
 * privacy bytes of each user kept in memory (32 or more, 0 until set; none for a user never set),
 * one stand-in per service name, master and slave.
 * Enabling sets bit bitIndex of the user's byte for privacyId, disabling clears it, removing sets
 * the byte to 0; each answers 0.
 */
package com.privacy.thrift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

public class PrivacyServiceUPool {

    private static final Map<String, PrivacyServiceUPool> instances = new ConcurrentHashMap<String, PrivacyServiceUPool>();
    private final Map<Integer, List<Byte>> users = new ConcurrentHashMap<Integer, List<Byte>>();

    public static PrivacyServiceUPool getInstance(String serviceName, String master, String slave) {
        return instances.computeIfAbsent(serviceName + "|" + master + "|" + slave, k -> new PrivacyServiceUPool());
    }

    public PrivacyResult get(int userId) throws TException {
        List<Byte> data = users.get(userId);
        return new PrivacyResult(data == null ? new ArrayList<Byte>() : new ArrayList<Byte>(data));
    }

    public int enablePrivacy(int userId, short privacyId, byte bitIndex) throws TException {
        return change(userId, privacyId, 1 << bitIndex, true);
    }

    public int disablePrivacy(int userId, short privacyId, byte bitIndex) throws TException {
        return change(userId, privacyId, 1 << bitIndex, false);
    }

    public int removePrivacy(int userId, short privacyId) throws TException {
        return change(userId, privacyId, 0xff, false);
    }

    private synchronized int change(int userId, short privacyId, int mask, boolean set) {
        List<Byte> data = users.computeIfAbsent(userId, k -> new ArrayList<Byte>());
        while (data.size() < Math.max(32, privacyId + 1)) {
            data.add((byte) 0);
        }
        int value = data.get(privacyId);
        data.set(privacyId, (byte) (set ? value | mask : value & ~mask));
        return 0;
    }
}
