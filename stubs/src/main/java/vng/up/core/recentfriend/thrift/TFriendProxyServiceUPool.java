/*
 * Stands in for the friend-proxy service client (an outside service that can't be had here):
 * friendships in memory, both ways, one stand-in per service name, master and slave;
 * addFriends() records one.
 */
package vng.up.core.recentfriend.thrift;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TFriendProxyServiceUPool {

    private static final Map<String, TFriendProxyServiceUPool> instances = new ConcurrentHashMap<String, TFriendProxyServiceUPool>();
    private final Set<Long> friends = ConcurrentHashMap.newKeySet();

    public static TFriendProxyServiceUPool getInstance(String serviceName, String master, String slave) {
        return instances.computeIfAbsent(serviceName + "|" + master + "|" + slave, k -> new TFriendProxyServiceUPool());
    }

    public void addFriends(int userA, int userB) {
        friends.add(((long) userA << 32) | (userB & 0xffffffffL));
        friends.add(((long) userB << 32) | (userA & 0xffffffffL));
    }

    public boolean isFriends(int userA, int userB) {
        return friends.contains(((long) userA << 32) | (userB & 0xffffffffL));
    }
}
