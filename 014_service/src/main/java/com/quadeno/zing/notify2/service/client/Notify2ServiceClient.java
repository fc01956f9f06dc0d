/*
 * Sends notifications to a remote Notify2Service over pooled Thrift connections, with one shared
 * wrapper per key. getInstance looks up an instance by config section name or by "host:port", and
 * creates it under a static lock if none is stored yet. Each constructor adds a new connection
 * pool to the global pool manager, then reads the pool for that host and port back from it. Every
 * remote call borrows one client, makes one call, and then either returns the client on success or
 * invalidates it on any exception before rethrowing.
 */
package com.quadeno.zing.notify2.service.client;

import com.quadeno.jcore.common.Config;
import com.quadeno.zing.thriftpool.TClientPool;
import com.quadeno.zing.thriftpool.TClientPoolConfig;
import com.quadeno.zing.thriftpool.TClientPoolMan;
import com.quadeno.zing.notify2.object.NotificationObject;
import com.quadeno.zing.notify2.service.thrift.Notify2Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @brief Client side of Notify2Service.
 */
public class Notify2ServiceClient {

    /**
     * Guards the lazy creation of the map and every new instance; the lookup before the lock runs
     * without it.
     */
    private static final Lock createLock_ = new ReentrantLock();
    private static ConcurrentHashMap mapInstance = null;
    public static Notify2ServiceClient getInstance(String configSection) {
        // Fast path: an instance already stored for this section is returned without taking the
        // lock.
        if (mapInstance != null && mapInstance.containsKey(configSection)) return (Notify2ServiceClient) mapInstance.get(configSection);

        createLock_.lock();
        try {
            if (mapInstance == null) {
                mapInstance = new ConcurrentHashMap();
            }
            // Under the lock a new instance is always built and stored, replacing any entry
            // already held for this key.
            Notify2ServiceClient cls = new Notify2ServiceClient(configSection);
            mapInstance.put(configSection, cls);
            return cls;
        } finally {
            createLock_.unlock();
        }
    }

    public static Notify2ServiceClient getInstance(String host, int port, int timeout) {
        String key = String.format("%s:%s", host, port);
        if (mapInstance != null && mapInstance.containsKey(key)) return (Notify2ServiceClient) mapInstance.get(key);

        createLock_.lock();
        try {
            if (mapInstance == null) {
                mapInstance = new ConcurrentHashMap();
            }
            Notify2ServiceClient cls = new Notify2ServiceClient(host, port, timeout);
            mapInstance.put(key, cls);
            return cls;
        } finally {
            createLock_.unlock();
        }
    }
    /**
     * Set once in the constructor and shared by every call on this instance.
     */
    private TClientPool<Notify2Service.Client> Pool;

    public Notify2ServiceClient(String conf_section) {
        // Host, port and timeout all come from the named config section, then go through the
        // host/port constructor.
        this(Config.getParam(conf_section, "host"), Config.getParamInt(conf_section, "port"), Config.getParamInt(conf_section, "timeout"));
    }

    public Notify2ServiceClient(String host, int port, int timeout) {
        final TClientPoolConfig.ConnConfig conn_cfg = new TClientPoolConfig.ConnConfig(host, port, true, false, timeout);
        // Each construction adds another pool to the global manager, even for a host and port it
        // already has.
        TClientPoolMan.Instance.addPool(new TClientPool<Notify2Service.Client>(new Notify2Service.Client.Factory(), conn_cfg, TClientPoolConfig.DefaultPoolConfig));
        // The pool is looked up again by host, port and client class instead of keeping the object
        // just added, so this holds whatever the manager maps to that triple.
        this.Pool = (TClientPool<Notify2Service.Client>) TClientPoolMan.Instance.getPool(host, port, Notify2Service.Client.class);
        assert (this.Pool != null);
    }

    /**
     * @brief Does nothing.
     */
    public void ping() {
    }

    public void turnAppId(short appId) throws Exception {

        Notify2Service.Client cli = null;
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            cli.turnAppId(appId);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            // On any failure the borrowed connection is discarded rather than returned, so a
            // broken transport is not reused; cli is still null here if borrowObject itself threw.
            Pool.invalidateObject(cli);
            throw ex;
        }
    }

    public void turnActId(short actId) throws Exception {

        Notify2Service.Client cli = null;
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            cli.turnActId(actId);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            Pool.invalidateObject(cli);
            throw ex;
        }
    }

    /**
     * @brief Pushes a notification object without returning a result.
     * @param obj the NotificationObject to push.
     */
    public void ow_Push(NotificationObject obj) throws Exception {

        Notify2Service.Client cli = null;
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            cli.ow_Push(obj);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            Pool.invalidateObject(cli);
            throw ex;
        }
    }

    public void ow_MultiPush(List<NotificationObject> objs) throws Exception {

        Notify2Service.Client cli = null;
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            cli.ow_MultiPush(objs);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            Pool.invalidateObject(cli);
            throw ex;
        }
    }

    public long Push(NotificationObject obj) throws Exception {

        Notify2Service.Client cli = null;
        // The -1 default never reaches the caller: success overwrites it and any failure rethrows.
        long rsl = -1;
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            rsl = cli.Push(obj);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            Pool.invalidateObject(cli);
            throw ex;
        }
        return rsl;
    }

    public List<Long> MultiPush(List<NotificationObject> objs) throws Exception {

        Notify2Service.Client cli = null;
        // Like the -1 in Push, this empty list is replaced on success and never returned on
        // failure.
        List<Long> rsl = new ArrayList<Long>();
        try {
            cli = (Notify2Service.Client) Pool.borrowObject();
            assert (cli != null);

            rsl = cli.MultiPush(objs);

            Pool.returnObject(cli);
        } catch (Exception ex) {
            Pool.invalidateObject(cli);
            throw ex;
        }

        return rsl;
    }
}
