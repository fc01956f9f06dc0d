package com.quadeno.zing.thriftpool;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * Connection settings of one host, and the pool settings shared by the client pools.
 */
public class TClientPoolConfig {

    public static final GenericObjectPool.Config DefaultPoolConfig = new GenericObjectPool.Config();

    public static GenericObjectPool.Config ClonePoolConfig(GenericObjectPool.Config cfg) {
        GenericObjectPool.Config ret = new GenericObjectPool.Config();
        ret.maxIdle = cfg.maxIdle;
        ret.minIdle = cfg.minIdle;
        ret.maxActive = cfg.maxActive;
        ret.maxWait = cfg.maxWait;
        ret.whenExhaustedAction = cfg.whenExhaustedAction;
        ret.testOnBorrow = cfg.testOnBorrow;
        ret.testOnReturn = cfg.testOnReturn;
        ret.testWhileIdle = cfg.testWhileIdle;
        ret.timeBetweenEvictionRunsMillis = cfg.timeBetweenEvictionRunsMillis;
        ret.numTestsPerEvictionRun = cfg.numTestsPerEvictionRun;
        ret.minEvictableIdleTimeMillis = cfg.minEvictableIdleTimeMillis;
        ret.softMinEvictableIdleTimeMillis = cfg.softMinEvictableIdleTimeMillis;
        ret.lifo = cfg.lifo;
        return ret;
    }

    public static class ConnConfig {

        public final String host;
        public final int port;
        public final boolean framed;
        public final boolean fast_framed;
        /**
         * Socket timeout in milliseconds, 0 for none.
         */
        public final int timeout;
        public final int max_frame_size;

        public ConnConfig(String host, int port, boolean framed, boolean fastFramed, int timeout, int maxFrameSize) {
            this.host = host;
            this.port = port;
            this.framed = framed;
            this.fast_framed = fastFramed;
            this.timeout = timeout;
            this.max_frame_size = maxFrameSize;
        }

        @Override
        public String toString() {
            return "ConnConfig{host=" + host + ", port=" + port + ", framed=" + framed + ", fast_framed=" + fast_framed
                    + ", timeout=" + timeout + ", max_frame_size=" + max_frame_size + '}';
        }
    }
}
