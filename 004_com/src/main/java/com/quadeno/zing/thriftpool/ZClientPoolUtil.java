/*
 * Builds and looks up Thrift client connection pools from per-class, per-instance settings read
 * through ZConfig. Each derived piece of configuration (host list, connection settings, business
 * settings, pool settings) is built on first use and memoized in ZConcurrentCache under a key made
 * from the class, the instance name and a suffix. Later calls for the same instance get the cached
 * object back without rereading configuration, so SetDefaultPoolProp must run before the first
 * lookup to have any effect. CreatePools turns each configured host into a TClientPool and
 * registers it with TClientPoolMan under one shared pool name. GetPool and GetListPools look pools
 * up by that name, and fall back to per-host lookups or on-demand creation.
 */
package com.quadeno.zing.thriftpool;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZConcurrentCache;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.configer.ZConfigUtil;
import com.quadeno.zing.exception.InvalidParamException;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.thriftpool.TClientPool.BizzConfig;
import com.quadeno.zing.thriftpool.TClientPoolConfig.ConnConfig;
import com.quadeno.zing.thriftpool.TClientPoolMan.PoolSelectOption;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.OpReason;
import com.quadeno.zing.zeventbus.Notifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool.Config;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class ZClientPoolUtil {
    /**
     * Accepted values of the scaleMode setting read by GetPool; any other value makes GetPool
     * throw.
     */
    public static final int SCALE_MASTERSLAVE = 1;
    public static final int SCALE_BALANCING = 2; //random load balancing

    /**
     * Uses nretry 3, maxRdAtime 50 and maxWrAtime 10, which are the same fallbacks GetBizzCfg
     * applies when those keys are absent.
     */
    public static void SetDefaultPoolProp(Class clazzOfCfg, String instName, String host, String auth, int timeout) {
        SetDefaultPoolProp(clazzOfCfg, instName, host, auth, timeout, 3, 50, 10);
    }

    /**
     * Seeds each setting only when configuration lacks it and the argument is usable: strings must
     * be non-null and numbers non-negative. A stored negative number counts as missing, so a
     * stored timeout of -5 with an argument of 2000 is replaced by the string "2000". Numbers are
     * written as strings.
     */
    public static void SetDefaultPoolProp(Class clazzOfCfg, String instName, String host, String auth, int timeout, int nretry, int maxRdAtime, int maxWrAtime)
    {
        if (ZConfig.Instance.getString(clazzOfCfg, instName, "host", null) == null && host != null) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "host", host, false);
        }
        if (ZConfig.Instance.getString(clazzOfCfg, instName, "auth", null) == null && auth != null) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "auth", auth, false);
        }
        if (ZConfig.Instance.getInt(clazzOfCfg, instName, "timeout", -1) < 0 && timeout >= 0) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "timeout", "" + timeout, false);
        }
        if (ZConfig.Instance.getInt(clazzOfCfg, instName, "nretry", -1) < 0 && nretry >= 0) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "nretry", "" + nretry, false);
        }
        if (ZConfig.Instance.getInt(clazzOfCfg, instName, "maxRdAtime", -1) < 0 && maxRdAtime >= 0) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "maxRdAtime", "" + maxRdAtime, false);
        }
        if (ZConfig.Instance.getInt(clazzOfCfg, instName, "maxWrAtime", -1) < 0 && maxWrAtime >= 0) {
            ZConfig.Instance.setProperty(clazzOfCfg, instName, "maxWrAtime", "" + maxWrAtime, false);
        }
    }

    /**
     * Parses the host/port list through ZConfigUtil on the first call and caches it under the
     * "hosts" key. A null parse result is not cached, so later calls parse again until hosts are
     * configured.
     */
    public static List<ZPair<String, Integer>> GetListPairHost(Class clazzOfCfg, String instName) {
        String key = ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "hosts");
        List<ZPair<String, Integer>> ret = (List) ZConcurrentCache.Instance.get(key);
        if (ret == null) {
            ret = ZConfigUtil.GetListPairHost(clazzOfCfg, instName);
            if (ret != null) //can cache
            {
                // When the put returns a non-null value, that value replaces the freshly parsed
                // list, so the caller uses whatever object the cache holds for this key.
                List<ZPair<String, Integer>> ret_t = (List) ZConcurrentCache.Instance.put(key, ret, PutPolicy.ADD);
                if (ret_t != null) {
                    ret = ret_t;
                }
            }
        }
        return ret;
    }

    /**
     * Builds one ConnConfig per host, in host-list order. Returns null, and caches nothing, when
     * the host list is null or empty.
     */
    public static List<TClientPoolConfig.ConnConfig> GetListConnCfg(Class clazzOfCfg, String instName) {
        String key = ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "conns");
        List<TClientPoolConfig.ConnConfig> ret = (List) ZConcurrentCache.Instance.get(key);
        if (ret == null) {
            List<ZPair<String, Integer>> listPairHost = GetListPairHost(clazzOfCfg, instName);
            if (listPairHost == null || listPairHost.isEmpty()) {
                return null;
            }

            ret = new ArrayList<TClientPoolConfig.ConnConfig>(listPairHost.size());
            Iterator<ZPair<String, Integer>> pairHostIt = listPairHost.iterator();
            for (; pairHostIt.hasNext();) {
                ZPair<String, Integer> PAIR_HOST = pairHostIt.next();
                String ADDR = PAIR_HOST.getFirst();
                int PORT = PAIR_HOST.getSecond();
                // These keys are per instance, not per host, so every host gets the same framing,
                // timeout and frame size; only address and port differ. The frame size default is
                // 16000 * 1024 = 16,384,000 bytes.
                boolean FRAMED = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "framed", true);
                boolean FAST_FRAMED = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "fast_framed", false);
                int TIMEOUT = ZConfig.Instance.getInt(clazzOfCfg, instName, "timeout", 0);
                int MAX_FRAME_SIZE = ZConfig.Instance.getInt(clazzOfCfg, instName, "max_frame_size", 16000 * 1024); //default 16M
                TClientPoolConfig.ConnConfig CONN_CFG = new TClientPoolConfig.ConnConfig(ADDR, PORT, FRAMED, FAST_FRAMED, TIMEOUT, MAX_FRAME_SIZE);
                ret.add(CONN_CFG);
            }

            List<TClientPoolConfig.ConnConfig> ret_t = (List) ZConcurrentCache.Instance.put(key, ret, PutPolicy.ADD);
            if (ret_t != null) {
                ret = ret_t;
            }
        }
        return ret;
    }

    /**
     * The OpHandle gets its source and auth from GetPairAuth, with seq, fwseq and session zeroed
     * and the reason set to CLI_REQ. The pair is dereferenced directly, so GetPairAuth must not
     * return null here.
     */
    public static TClientPool.BizzConfig GetBizzCfg(Class clazzOfCfg, String instName) {
        String key = ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "bizzcfg");
        TClientPool.BizzConfig ret = (TClientPool.BizzConfig) ZConcurrentCache.Instance.get(key);
        if (ret == null) {
            int TIMEOUT = ZConfig.Instance.getInt(clazzOfCfg, instName, "timeout", 0);

            ZPair<String, String> PAIR_AUTH = ZConfigUtil.GetPairAuth(clazzOfCfg, instName);
            String AUTH_SRC = PAIR_AUTH.getFirst();
            String AUTH_PWD = PAIR_AUTH.getSecond();

            OpHandle OP_HANDLE = new OpHandle();
            OP_HANDLE.setSource(AUTH_SRC);
            OP_HANDLE.setAuth(AUTH_PWD);
            OP_HANDLE.setSeq(0);
            OP_HANDLE.setReason(OpReason.CLI_REQ);
            OP_HANDLE.setFwseq(0);
            OP_HANDLE.setSession(0);

            ret = new TClientPool.BizzConfig();
            ret.oh = OP_HANDLE;
            // Retries depend on a positive timeout. With no timeout set (default 0), nretry is 1
            // whatever is configured. With timeout 500 and no nretry key, nretry is 3.
            ret.nretry = TIMEOUT > 0 ? ZConfig.Instance.getInt(clazzOfCfg, instName, "nretry", 3) : 1;
            ret.maxRdAtime = ZConfig.Instance.getInt(clazzOfCfg, instName, "maxRdAtime", 50);
            ret.maxWrAtime = ZConfig.Instance.getInt(clazzOfCfg, instName, "maxWrAtime", 10);

            TClientPool.BizzConfig ret_t = (TClientPool.BizzConfig) ZConcurrentCache.Instance.put(key, ret, PutPolicy.ADD);
            if (ret_t != null) {
                ret = ret_t;
            }
        }
        return ret;
    }

    /**
     * Maps the poolXxx keys onto a commons-pool GenericObjectPool.Config. By default maxActive -1
     * means no cap on borrowed clients, and an exhausted pool blocks with maxWait -1, which waits
     * without a time limit. The idle evictor runs every 10 s, numTestsPerEvictionRun -1 lets each
     * run examine all idle objects, and connections idle for over an hour are evicted. lifo false
     * hands out idle clients oldest first.
     */
    public static Config GetPoolCfg(Class clazzOfCfg, String instName) {
        String key = ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "poolcfg");
        Config ret = (Config) ZConcurrentCache.Instance.get(key);
        if (ret == null) {
            ret = new Config();
            ret.maxIdle = ZConfig.Instance.getInt(clazzOfCfg, instName, "poolMaxIdle", 100);
            ret.minIdle = ZConfig.Instance.getInt(clazzOfCfg, instName, "poolMinIdle", 0);
            ret.maxActive = ZConfig.Instance.getInt(clazzOfCfg, instName, "poolMaxActive", -1);
            ret.maxWait = ZConfig.Instance.getLong(clazzOfCfg, instName, "poolMaxWait", -1);
            ret.whenExhaustedAction = ZConfig.Instance.getByte(clazzOfCfg, instName, "poolWhenExhaustedAction", GenericObjectPool.WHEN_EXHAUSTED_BLOCK);
            ret.testOnBorrow = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "poolTestOnBorrow", false);
            ret.testOnReturn = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "poolTestOnReturn", false);
            ret.testWhileIdle = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "poolTestWhileIdle", true);
            ret.timeBetweenEvictionRunsMillis = ZConfig.Instance.getLong(clazzOfCfg, instName, "poolTimeBetweenEvictionRunsMillis", 10000); //means 10s
            ret.numTestsPerEvictionRun = ZConfig.Instance.getInt(clazzOfCfg, instName, "poolNumTestsPerEvictionRun", -1);
            ret.minEvictableIdleTimeMillis = ZConfig.Instance.getLong(clazzOfCfg, instName, "poolMinEvictableIdleTimeMillis", 1000 * 3600); //means 1 hour
            ret.softMinEvictableIdleTimeMillis = ZConfig.Instance.getLong(clazzOfCfg, instName, "poolSoftMinEvictableIdleTimeMillis", -1);
            ret.lifo = ZConfig.Instance.getBoolean(clazzOfCfg, instName, "poolLifo", false);

            Config ret_t = (Config) ZConcurrentCache.Instance.put(key, ret, PutPolicy.ADD);
            if (ret_t != null) {
                ret = ret_t;
            }
        }
        return ret;
    }

    /**
     * The name is the configuration key with an empty suffix. CreatePools tags every per-host pool
     * of an instance with it, so they all share one name in TClientPoolMan.
     */
    public static String GetPoolName(Class clazzOfCfg, String instName) {
        return ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "");
    }

    /**
     * First asks the manager for the named group with ALIVE_OR_FIRST. If that yields nothing,
     * hosts are tried in configured order and the first non-null per-host result wins, so earlier
     * host entries take precedence. Returns null when no hosts are configured or no lookup
     * succeeds.
     */
    public static TClientPoolBase GetPool_MasterSlave(Class clazzOfCfg, String instName) {
        TClientPoolBase ret = TClientPoolMan.Instance.getPool(GetPoolName(clazzOfCfg, instName), PoolSelectOption.ALIVE_OR_FIRST);
        if (ret == null) {
            List<ZPair<String, Integer>> listPairHost = GetListPairHost(clazzOfCfg, instName);
            if (listPairHost == null || listPairHost.isEmpty()) {
                return null;
            }

            Iterator<ZPair<String, Integer>> pairHostIt = listPairHost.iterator();
            for (; pairHostIt.hasNext();) {
                ZPair<String, Integer> PAIR_HOST = pairHostIt.next();
                String ADDR = PAIR_HOST.getFirst();
                int PORT = PAIR_HOST.getSecond();

                ret = TClientPoolMan.Instance.getPool(ADDR, PORT, PoolSelectOption.ALIVE_OR_FIRST);
                if (ret != null) {
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Tries the named group with ANY_ALIVE_OR_FIRST first. Otherwise it starts at a random host
     * index and probes every host once, wrapping with i % size. For example, size 3 and index 2
     * visit hosts 2, 0 and 1. The first pool that reports isAlive is returned. If none does, the
     * first configured host is looked up with ALIVE_OR_FIRST, and that result may still be null.
     */
    public static TClientPoolBase GetPool_Balancing(Class clazzOfCfg, String instName) {
        TClientPoolBase ret = TClientPoolMan.Instance.getPool(GetPoolName(clazzOfCfg, instName), PoolSelectOption.ANY_ALIVE_OR_FIRST);
        if (ret == null) {
            List<ZPair<String, Integer>> listPairHost = GetListPairHost(clazzOfCfg, instName);
            if (listPairHost == null || listPairHost.isEmpty()) {
                return null;
            }

            int size = listPairHost.size();
            int index = ZUtil.RandGen.nextInt(size);
            for (int i = index; i < index + size; ++i) {
                ZPair<String, Integer> PAIR_HOST = listPairHost.get(i % size);
                String ADDR = PAIR_HOST.getFirst();
                int PORT = PAIR_HOST.getSecond();

                ret = TClientPoolMan.Instance.getPool(ADDR, PORT, PoolSelectOption.ANY_ALIVE);
                if (ret != null && ret.isAlive()) {
                    return ret;
                }
            }
            ZPair<String, Integer> PAIR_HOST = listPairHost.get(0);
            String ADDR = PAIR_HOST.getFirst();
            int PORT = PAIR_HOST.getSecond();

            ret = TClientPoolMan.Instance.getPool(ADDR, PORT, PoolSelectOption.ALIVE_OR_FIRST);
        }
        return ret;
    }

    /**
     * The mode defaults to master-slave. This method never returns null: it throws on an unknown
     * mode and when the chosen strategy finds no pool.
     */
    public static TClientPoolBase GetPool(Class clazzOfCfg, String instName) {
        int scale = ZConfig.Instance.getInt(clazzOfCfg, instName, "scaleMode", SCALE_MASTERSLAVE);
        TClientPoolBase ret = null;
        if (scale == ZClientPoolUtil.SCALE_MASTERSLAVE) {
            ret = GetPool_MasterSlave(clazzOfCfg, instName);
        } else if (scale == ZClientPoolUtil.SCALE_BALANCING) {
            ret = GetPool_Balancing(clazzOfCfg, instName);
        } else {
            throw new ZRuntimeException(new InvalidParamException("invalid scale mode"));
        }
        if (ret == null) {
            String poolName = GetPoolName(clazzOfCfg, instName);
            throw new ZRuntimeException("Get pool fails, missing host config for " + poolName);
        }
        return ret;
    }

    /**
     * Only looks pools up by name and never creates them, so the result may be null.
     */
    public static List<TClientPoolBase> GetListPools(Class clazzOfCfg, String instName) {
        return TClientPoolMan.Instance.getListPools(GetPoolName(clazzOfCfg, instName));
    }

    public static <_TServiceClient extends TServiceClient> List<TClientPoolBase> GetListPools(Class clazzOfCfg, String instName, TServiceClientFactory<_TServiceClient> clientFactory) {
        return GetListPools(clazzOfCfg, instName, (TProtocolFactory) null, clientFactory);
    }

    /**
     * Calls the factory once against a TNullProtocol over an opened TNullTransport before any pool
     * work. Returns null if that transport fails to open. If no pools are registered under the
     * name, it creates them, looks the name up again, and logs a warning if the result is still
     * null.
     */
    public static <_TServiceClient extends TServiceClient> List<TClientPoolBase> GetListPools(Class clazzOfCfg, String instName, TProtocolFactory protocolFactory, TServiceClientFactory<_TServiceClient> clientFactory) {
        TTransport transport = new TNullTransport();
        TProtocol protocol = new TNullProtocol(transport);
        try {
            transport.open();
        } catch (TTransportException ex) {
            ex.printStackTrace();
            assert (false); //should not be here!
            return null;
        }

        _TServiceClient testCli = clientFactory.getClient(protocol);
        assert (testCli != null); //assume that this will always success!!!

        String poolName = GetPoolName(clazzOfCfg, instName);
        List<TClientPoolBase> ret = TClientPoolMan.Instance.getListPools(poolName);
        if (ret == null) {
            // The list CreatePools returns is ignored. The manager is queried again, so the result
            // reflects everything registered under the name, including pools whose addPool call
            // returned false in this call.
            CreatePools(clazzOfCfg, instName, protocolFactory, clientFactory);
            ret = TClientPoolMan.Instance.getListPools(poolName);

            CheckAndWarnHostConfigMissing(ret, clazzOfCfg, instName, poolName);
        }
        return ret;
    }

    /**
     * Warns only when the lookup came back null and the class is not Notifier. If any configured
     * host already has a pool under FIRST selection, it returns silently. The warning carries a
     * ZRuntimeException, so the stack of the failing call appears in the log.
     */
    private static void CheckAndWarnHostConfigMissing(List<TClientPoolBase> ret, Class clazzOfCfg, String instName, String poolName) {
        if (ret == null && clazzOfCfg != Notifier.class) {
            List<ZPair<String, Integer>> listPairHost = ZClientPoolUtil.GetListPairHost(clazzOfCfg, instName);
            if (listPairHost != null && !listPairHost.isEmpty()) {
                for (ZPair<String, Integer> PAIR_HOST : listPairHost) {
                    TClientPoolBase pool = TClientPoolMan.Instance.getPool(PAIR_HOST.getFirst(), PAIR_HOST.getSecond(), PoolSelectOption.FIRST);
                    if (pool != null) {
                        return;//some pool exists, so no warning is logged
                    }
                }
            }
            ZLogger.getLogger(ZClientPoolUtil.class).warn("Something wrong!!!", new ZRuntimeException("Auto creating pool fails, may be missing host config for " + poolName));
        }
    }

    /**
     * Passing a null protocol factory makes CreatePools fall back to the binary protocol.
     */
    public static <_TServiceClient extends TServiceClient> List<TClientPool<_TServiceClient>> CreatePools(Class clazzOfCfg, String instName, TServiceClientFactory<_TServiceClient> clientFactory) {
        return CreatePools(clazzOfCfg, instName, (TProtocolFactory) null, clientFactory);
    }

    /**
     * Creates one pool per ConnConfig, all under the instance's pool name. Returns null when no
     * connections are configured. Pools that TClientPoolMan.addPool rejects are left out, so the
     * returned list can be shorter than the host list, or even empty.
     */
    public static <_TServiceClient extends TServiceClient> List<TClientPool<_TServiceClient>> CreatePools(Class clazzOfCfg, String instName, TProtocolFactory protocolFactory, TServiceClientFactory<_TServiceClient> clientFactory) {
        List<TClientPoolConfig.ConnConfig> listConnCfg = GetListConnCfg(clazzOfCfg, instName);
        if (listConnCfg == null || listConnCfg.isEmpty()) {
            return null;
        }


        List<TClientPool<_TServiceClient>> ret = new ArrayList<TClientPool<_TServiceClient>>(listConnCfg.size());
        Iterator<ConnConfig> connCfgIt = listConnCfg.iterator();
        for (; connCfgIt.hasNext();) {
            TClientPoolConfig.ConnConfig CONN_CFG = connCfgIt.next();
            // Both settings come from the cache after the first host, so every pool of the
            // instance shares the same BizzConfig and Config objects.
            BizzConfig BIZZ_CFG = GetBizzCfg(clazzOfCfg, instName);
            Config POOL_CFG = GetPoolCfg(clazzOfCfg, instName);

            if (protocolFactory == null) {
                // The parameter itself is reassigned, so one default factory is built on the first
                // pass and reused for every later host.
                protocolFactory = new TBinaryProtocol.Factory(); //use binary protocol by default
            }
            TClientPool<_TServiceClient> pool = new TClientPool<_TServiceClient>(GetPoolName(clazzOfCfg, instName), protocolFactory, clientFactory, CONN_CFG, POOL_CFG, BIZZ_CFG);

            if (TClientPoolMan.Instance.addPool(pool)) {
                ret.add(pool);
            }
        }
        return ret;
    }
}
