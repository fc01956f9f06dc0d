/*
 * Submits byte payloads as background Gearman jobs to a server whose host and port come from
 * Config under a service name. getInstance keeps one instance per service name in a static map.
 * Each instance lazily opens a client with a single job server and reuses it for every push. When
 * a push fails, the client is shut down and dropped, so the next push builds a new one.
 */
package com.quadeno.zing.lib;

import com.quadeno.jcore.common.Config;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.gearman.client.GearmanClient;
import org.gearman.client.GearmanClientImpl;
import org.gearman.client.GearmanJob;
import org.gearman.client.GearmanJobImpl;
import org.gearman.common.GearmanNIOJobServerConnection;

public class GearmanClientUtil {

    /**
     * Keyed by service name and holding GearmanClientUtil values; the map is raw, so reads need a
     * cast.
     */
    static private ConcurrentHashMap mapInstance = new ConcurrentHashMap();
    private GearmanClient _client = null;
    /**
     * One lock shared by every instance, guarding both instance creation and client creation.
     */
    private static final Lock _lock = new ReentrantLock();
    private String _host = "";
    private int _port = 0;

    public static GearmanClientUtil getInstance(String serviceName) throws Exception {
        if (mapInstance != null) {
            if (mapInstance.containsKey(serviceName)) {
                return (GearmanClientUtil) mapInstance.get(serviceName);
            }
        }
        try {
            _lock.lock();
            GearmanClientUtil gm = new GearmanClientUtil(serviceName);
            mapInstance.put(serviceName, gm);

            return gm;
        } finally {
            _lock.unlock();
        }

    }

    private GearmanClientUtil(String serviceName) throws Exception {
        // Host and port must both be configured. A port that is not a number makes Integer.valueOf
        // throw NumberFormatException out of the constructor.
        if (Config.getParam(serviceName, "host") != null && Config.getParam(serviceName, "port") != null) {
            this._host = Config.getParam(serviceName, "host");
            this._port = Integer.valueOf(Config.getParam(serviceName, "port"));

            laxzyInitClient();

        } else {
            throw new Exception("Error config gearman for " + serviceName);
        }
    }

    private void laxzyInitClient() {
        /* 
         * Đàm bảo mỗi instance của 1 gearman chỉ có 1 connection thôi 
         */
        if (_client == null) {
            _lock.lock();
            try {
                _client = new GearmanClientImpl();
                _client.addJobServer(new GearmanNIOJobServerConnection(_host, _port));
            } finally {
                _lock.unlock();
            }
        }
    }

    /*
     * Hàm push đồng bộ
     */
    public synchronized void push(byte[] data, String jobname) throws Exception {
        try {
            laxzyInitClient();
            // A background job returns once the server accepts it, without waiting for a worker's
            // result.
            GearmanJob job = GearmanJobImpl.createBackgroundJob(jobname, data, "");
            _client.submit(job);
        } catch (Exception ex) {
            _client.shutdown();
            /* Nếu error, gán lại client để khởi tạo lại */
            _client = null;
            throw ex;
        }

    }

}
