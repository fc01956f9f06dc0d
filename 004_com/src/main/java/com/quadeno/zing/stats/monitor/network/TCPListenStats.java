/*
 * Tracks server-side TCP connections, grouping each accepted Socket or SocketChannel under a key
 * made of local host, local port and remote host. accepted() borrows a TCPListenGroupInfo from a
 * pool and fills it from the connection's addresses. It then hands the connection, the key and the
 * matching map to doNewSocketType; a key that cannot be filled goes straight back to the pool
 * instead. doRegister lets the base class attach a connection it meets later, but only when the
 * connection's acceptedByServer value is true. Keys compare, hash and print by the same three
 * fields, and can also be matched against their printed form.
 */
package com.quadeno.zing.stats.monitor.network;

import com.quadeno.zing.common.IZObjectBuilder;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZSimpleObjectPool;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.logger.ZLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

public class TCPListenStats extends TCPStatsBase<TCPListenStats.TCPListenGroupInfo> {

    private final static Logger _Logger = ZLogger.getLogger(TCPListenStats.class);

    public final static TCPListenStats Instance = new TCPListenStats();

    @Override
    protected TCPListenGroupInfo borrowInfoObject() {
        return TCPListenGroupInfo.ObjectPool.borrowObject();
    }

    protected void returnInfoObject(TCPListenGroupInfo info) {
        TCPListenGroupInfo.ObjectPool.returnObject(info);
    }

    /**
     * Returns a copy built with new rather than borrowed from the pool, so the copy is not
     * affected when the original is cleared for reuse.
     */
    protected TCPListenGroupInfo cloneObject(TCPListenGroupInfo info) {
        return info.clone();
    }
    
    /**
     * Handles a connection that was not seen through accepted(). A true acceptedByServer value
     * routes it through the matching accepted() overload, and whatever that stored in infoMap is
     * returned. Client-side connections, other types, and connections that init rejected all yield
     * null.
     */
    protected <SocketType> TCPListenGroupInfo doRegister(SocketType st, ConcurrentMap<SocketType, TCPListenGroupInfo> infoMap) {
        if (st instanceof Socket) {
            Boolean acceptedByServer = (Boolean) ZUtil.getInstanceValue(st, "acceptedByServer");
            if (acceptedByServer) {
                accepted((Socket) st);
                return infoMap.get(st);
            }
        } else if (st instanceof SocketChannel) {
            Boolean acceptedByServer = (Boolean) ZUtil.getInstanceValue(st, "acceptedByServer");
            if (acceptedByServer) {
                accepted((SocketChannel) st);
                return infoMap.get(st);
            }
        }
        return null;
    }
    
    @Override
    public void accepted(Socket socket) {
        TCPListenGroupInfo info = borrowInfoObject();
        // A key that init rejects goes back to the pool at once, so the connection leaves no entry
        // behind.
        if (!info.init(socket)) {
            returnInfoObject(info);
            return;
        }

        doNewSocketType(socket, info, _socketToInfoMap);
    }

    @Override
    public void accepted(SocketChannel sc) {
        // Same flow as the Socket overload, but the key goes into the SocketChannel map.
        TCPListenGroupInfo info = borrowInfoObject();
        if (!info.init(sc)) {
            returnInfoObject(info);
            return;
        }

        doNewSocketType(sc, info, _socketChannelToInfoMap);
    }

    /**
     * Grouping key for accepted connections. The remote port is not stored, so every connection
     * from one remote host to the same local endpoint shares a key.
     */
    public static class TCPListenGroupInfo implements Comparable<TCPListenGroupInfo> {

        public String localHost;
        public String remoteHost;
        public int localPort;

        /**
         * Reports whether all three fields are usable. It gives false if the remote address cannot
         * be parsed, if there is no local address, or if the local port is negative
         * (Socket.getLocalPort gives -1 when unbound). Fields may be partly written before a false
         * return.
         */
        protected boolean init(Socket socket) {
            SocketAddress remoteAddress = socket.getRemoteSocketAddress();
            String remoteHost = NetworkStatsBase.parseHost(remoteAddress);
            if (remoteHost == null) {
                return false;
            }

            InetAddress localAddress = socket.getLocalAddress();
            if (localAddress == null) {
                return false;
            }
            this.remoteHost = remoteHost;
            localHost = localAddress.getHostAddress();
            localPort = socket.getLocalPort();
            if (localHost == null || localPort < 0) {
                return false;
            }

            return true;
        }

        /**
         * getRemoteAddress and getLocalAddress throw IOException on a closed channel, and that
         * counts as a rejection. parseHostPort splits the local side into host and port; a null
         * pair or a negative port also rejects the key.
         */
        protected boolean init(SocketChannel sc) {
            SocketAddress remoteAddress;
            SocketAddress localAddress;
            try {
                remoteAddress = sc.getRemoteAddress();
                localAddress = sc.getLocalAddress();
            } catch (IOException ex) {
                return false;
            }

            String remoteHost = NetworkStatsBase.parseHost(remoteAddress);
            if (remoteHost == null) {
                return false;
            }

            ZPair<String, Integer> localInfo = NetworkStatsBase.parseHostPort(localAddress);
            if (localInfo == null) {
                return false;
            }

            this.remoteHost = remoteHost;
            localHost = localInfo.getFirst();
            localPort = localInfo.getSecond();
            if (localPort < 0) {
                return false;
            }

            return true;
        }

        public void clear() {
            remoteHost = null;
            localHost = null;
            localPort = 0;
        }

        @Override
        protected TCPListenGroupInfo clone() {
            TCPListenGroupInfo ret = new TCPListenGroupInfo();
            ret.localHost = localHost;
            ret.localPort = localPort;
            ret.remoteHost = this.remoteHost;
            return ret;
        }

        /**
         * Orders by local host, then local port, then remote host. A null host sorts before a
         * non-null one, and any key sorts after a null argument. Example: h1:80 against h1:443
         * ties on host, then Integer.compare(80, 443) makes it negative.
         */
        @Override
        public int compareTo(TCPListenGroupInfo o) {
            if (o == null) {
                return 1;
            }

            int ret;

            if (localHost == null) {
                if (o.localHost != null) {
                    return -1;
                }
            } else {
                ret = localHost.compareTo(o.localHost);
                if (ret != 0) {
                    return ret;
                }
            }

            ret = Integer.compare(localPort, o.localPort);
            if (ret != 0) {
                return ret;
            }

            if (remoteHost == null) {
                if (o.remoteHost != null) {
                    return -1;
                }
                return 0;
            }

            return remoteHost.compareTo(o.remoteHost);
        }

        /**
         * Mixes the same three fields that equals() checks, so equal keys hash alike.
         */
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 43 * hash + (this.localHost != null ? this.localHost.hashCode() : 0);
            hash = 43 * hash + (this.remoteHost != null ? this.remoteHost.hashCode() : 0);
            hash = 43 * hash + this.localPort;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                // A String argument is matched against the printed form through equals(String).
                if (obj instanceof String) {
                    return equals((String) obj);
                }
                return false;
            }

            final TCPListenGroupInfo other = (TCPListenGroupInfo) obj;
            if (this.localPort != other.localPort) {
                return false;
            }
            if ((this.localHost == null) ? (other.localHost != null) : !this.localHost.equals(other.localHost)) {
                return false;
            }
            if ((this.remoteHost == null) ? (other.remoteHost != null) : !this.remoteHost.equals(other.remoteHost)) {
                return false;
            }
            return true;
        }

        /**
         * Prints localHost:localPort-remoteHost. The pooled builder is returned in finally only
         * after toString has copied its contents.
         */
        @Override
        public String toString() {
            StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(128);
            try {
                sb.append(localHost).append(":").append(localPort).
                        append("-").append(remoteHost);
                return sb.toString();
            } finally {
                ZStringBuilderPool.Instance.returnObject(sb);
            }
        }

        /**
         * Tests whether name equals toString() without building that string. Only the port is
         * formatted, into a pooled builder. Example: host h1, port 80 and remote h2 give plen 2,
         * qlen 2 and rlen 2, so name must be 8 chars long and read h1:80-h2.
         */
        public boolean equals(String name) {
            StringBuilder slocalPort = ZStringBuilderPool.Instance.
                    borrowObject(16);
            try {
                int plen = localHost.length();
                slocalPort.append(localPort);
                int qlen = slocalPort.length();
                int rlen = remoteHost.length();
                
                // The +2 counts the ':' and '-' separators, and checking the length first keeps
                // every later charAt within bounds.
                if (name.length() != plen + qlen + rlen + 2) {
                    return false;
                }
                
                int i = 0;
                for ( ; i < plen; i++) {
                    if (localHost.charAt(i) != name.charAt(i)) {
                        return false;
                    }
                }
                
                if (name.charAt(i++) != ':') {
                    return false;
                }
                
                for (int j = 0; j < qlen; j++, i++) {
                    if (slocalPort.charAt(j) != name.charAt(i)) {
                        return false;
                    }
                }
                
                if (name.charAt(i++) != '-') {
                    return false;
                }
                
                for (int j = 0; j < rlen; j ++, i++) {
                    if (remoteHost.charAt(j) != name.charAt(i)) {
                        return false;
                    }
                }
                
                return true;
            } finally {
                ZStringBuilderPool.Instance.returnObject(slocalPort);
            }
        }

        /**
         * The structor makes empty instances, and the builder hook calls clear() so a recycled key
         * starts with null hosts and port 0.
         */
        public final static ZSimpleObjectPool<TCPListenGroupInfo> ObjectPool
                = new ZSimpleObjectPool<>("TCPListenGroupInfoPool", 0,
                        new IZStructor<TCPListenGroupInfo>() {

                    @Override
                    public TCPListenGroupInfo ctor() {
                        return new TCPListenGroupInfo();
                    }
                }, new IZObjectBuilder<TCPListenGroupInfo>() {
                    @Override
                    public TCPListenGroupInfo build(TCPListenGroupInfo o) {
                        o.clear();
                        return o;
                    }
                });
    }
    
}
