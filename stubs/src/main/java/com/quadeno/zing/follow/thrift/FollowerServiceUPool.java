/*
 * Stands in for the follower service client (an outside service that can't be had here): who is a
 * fan of whom, in memory, one stand-in per service name, master and slave; follow() records a fan.
 */
package com.quadeno.zing.follow.thrift;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FollowerServiceUPool {

    private static final Map<String, FollowerServiceUPool> instances = new ConcurrentHashMap<String, FollowerServiceUPool>();
    private final Set<Long> fans = ConcurrentHashMap.newKeySet();

    public static FollowerServiceUPool getInstance(String serviceName, String master, String slave) {
        return instances.computeIfAbsent(serviceName + "|" + master + "|" + slave, k -> new FollowerServiceUPool());
    }

    public void follow(int ownerId, int fanId) {
        fans.add(((long) ownerId << 32) | (fanId & 0xffffffffL));
    }

    public boolean isFan(int ownerId, int fanId) {
        return fans.contains(((long) ownerId << 32) | (fanId & 0xffffffffL));
    }
}
