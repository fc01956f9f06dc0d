/*
 * Replaces vng.zingme.payment.common.TClientPoolConfig of the payment library (can't be had here):
 * the client pools' settings.
 */
package vng.zingme.payment.common;

import org.apache.commons.pool.impl.GenericObjectPool;

public class TClientPoolConfig {

    public static final GenericObjectPool.Config DefaultPoolConfig = new GenericObjectPool.Config();

    static {
        DefaultPoolConfig.maxActive = 32;
        DefaultPoolConfig.maxIdle = 8;
        DefaultPoolConfig.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
        DefaultPoolConfig.maxWait = 5000;
    }

    public static GenericObjectPool.Config ClonePoolConfig(GenericObjectPool.Config config) {
        GenericObjectPool.Config copy = new GenericObjectPool.Config();
        copy.maxActive = config.maxActive;
        copy.maxIdle = config.maxIdle;
        copy.minIdle = config.minIdle;
        copy.maxWait = config.maxWait;
        copy.whenExhaustedAction = config.whenExhaustedAction;
        copy.testOnBorrow = config.testOnBorrow;
        copy.testOnReturn = config.testOnReturn;
        copy.testWhileIdle = config.testWhileIdle;
        copy.timeBetweenEvictionRunsMillis = config.timeBetweenEvictionRunsMillis;
        copy.numTestsPerEvictionRun = config.numTestsPerEvictionRun;
        copy.minEvictableIdleTimeMillis = config.minEvictableIdleTimeMillis;
        copy.softMinEvictableIdleTimeMillis = config.softMinEvictableIdleTimeMillis;
        copy.lifo = config.lifo;
        return copy;
    }
}
