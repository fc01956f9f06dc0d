/*
 * Replaces the statistics members that the patched libthrift added to AbstractNonblockingServer
 * (getReadBufferBytesAllocated, getTotalReadLimitReachedCount). Libthrift 0.17 keeps the bytes
 * allocated in a package-private counter, read here; it keeps no count of the times the limit
 * across all connections was reached.
 */
package org.apache.thrift.server;

public final class NonblockingServerStats {

    private NonblockingServerStats() {
    }

    public static long getReadBufferBytesAllocated(AbstractNonblockingServer server) {
        return server.readBufferBytesAllocated.get();
    }

    /**
     * @return -1: not counted by libthrift 0.17
     */
    public static long getTotalReadLimitReachedCount(AbstractNonblockingServer server) {
        return -1;
    }
}
