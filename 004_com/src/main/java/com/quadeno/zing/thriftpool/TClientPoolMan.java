package com.quadeno.zing.thriftpool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps every client pool, found by the pool name or by the host and port it connects to.
 */
public class TClientPoolMan {

    public static final TClientPoolMan Instance = new TClientPoolMan();

    /**
     * FIRST: the first pool added. ALIVE_OR_FIRST: the first alive one, else the first.
     * ANY_ALIVE: an alive one picked at random, else none. ANY_ALIVE_OR_FIRST: an alive one picked
     * at random, else the first.
     */
    public static enum PoolSelectOption {
        FIRST,
        ALIVE_OR_FIRST,
        ANY_ALIVE,
        ANY_ALIVE_OR_FIRST
    }

    private final List<TClientPoolBase> _pools = new ArrayList<TClientPoolBase>();
    private final List<TClientPoolBase> _roPools = Collections.unmodifiableList(_pools);
    private final Map<String, List<TClientPoolBase>> _poolsByName = new HashMap<String, List<TClientPoolBase>>();
    private final Map<String, List<TClientPoolBase>> _poolsByAddr = new HashMap<String, List<TClientPoolBase>>();
    private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

    private static String addrKey(String host, int port) {
        return host + ':' + port;
    }

    /**
     * @return false if a pool of the same name to the same host and port is already kept
     */
    public boolean addPool(TClientPool pool) {
        TClientPoolConfig.ConnConfig connCfg = pool.getConnCfg();
        _lock.writeLock().lock();
        try {
            List<TClientPoolBase> named = _poolsByName.get(pool.getName());
            if (named == null) {
                named = new ArrayList<TClientPoolBase>();
                _poolsByName.put(pool.getName(), named);
            }
            for (TClientPoolBase p : named) {
                if (p.getConnCfg().port == connCfg.port && p.getConnCfg().host.equals(connCfg.host)) {
                    return false;
                }
            }
            named.add(pool);

            String addr = addrKey(connCfg.host, connCfg.port);
            List<TClientPoolBase> atAddr = _poolsByAddr.get(addr);
            if (atAddr == null) {
                atAddr = new ArrayList<TClientPoolBase>();
                _poolsByAddr.put(addr, atAddr);
            }
            atAddr.add(pool);
            _pools.add(pool);
            return true;
        } finally {
            _lock.writeLock().unlock();
        }
    }

    /**
     * @return a copy of the pools kept under the name, or null if there are none
     */
    public List<TClientPoolBase> getListPools(String poolName) {
        _lock.readLock().lock();
        try {
            List<TClientPoolBase> named = _poolsByName.get(poolName);
            return named == null ? null : new ArrayList<TClientPoolBase>(named);
        } finally {
            _lock.readLock().unlock();
        }
    }

    public TClientPoolBase getPool(String poolName, PoolSelectOption option) {
        _lock.readLock().lock();
        try {
            return select(_poolsByName.get(poolName), option);
        } finally {
            _lock.readLock().unlock();
        }
    }

    public TClientPoolBase getPool(String host, int port, PoolSelectOption option) {
        _lock.readLock().lock();
        try {
            return select(_poolsByAddr.get(addrKey(host, port)), option);
        } finally {
            _lock.readLock().unlock();
        }
    }

    /**
     * Returns with the read lock held; the caller must call unaccessPoolList once afterwards.
     */
    public List<TClientPoolBase> getPoolListForReading() {
        _lock.readLock().lock();
        return _roPools;
    }

    public void unaccessPoolList() {
        _lock.readLock().unlock();
    }

    private static TClientPoolBase select(List<TClientPoolBase> pools, PoolSelectOption option) {
        if (pools == null || pools.isEmpty()) {
            return null;
        }
        TClientPoolBase first = pools.get(0);
        switch (option) {
            case FIRST:
                return first;
            case ALIVE_OR_FIRST:
                for (TClientPoolBase p : pools) {
                    if (p.isAlive()) {
                        return p;
                    }
                }
                return first;
            default:
                List<TClientPoolBase> alive = new ArrayList<TClientPoolBase>(pools.size());
                for (TClientPoolBase p : pools) {
                    if (p.isAlive()) {
                        alive.add(p);
                    }
                }
                if (!alive.isEmpty()) {
                    return alive.get(ThreadLocalRandom.current().nextInt(alive.size()));
                }
                return option == PoolSelectOption.ANY_ALIVE ? null : first;
        }
    }
}
