/*
 * Replaces vng.zingme.payment.bo.thrift.StorageHandler, the client of the payment storage service
 * (an outside service that can't be had here). Stand-in: keeps the last status set for each
 * transaction, one store per host:port.
 */
package vng.zingme.payment.bo.thrift;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

import vng.zingme.payment.thrift.T_TranStat;

public class StorageHandler {

    private static final Map<String, StorageHandler> instances = new HashMap<String, StorageHandler>();
    private final Map<Long, T_TranStat> status = new ConcurrentHashMap<Long, T_TranStat>();

    public static synchronized StorageHandler getMainInstance(String host, int port) {
        StorageHandler handler = instances.get(host + ":" + port);
        if (handler == null) {
            handler = new StorageHandler();
            instances.put(host + ":" + port, handler);
        }
        return handler;
    }

    /** 1 once stored. */
    public int updateTransactionStatus(T_TranStat stat) throws TException {
        status.put(stat.getTxID(), new T_TranStat(stat));
        return 1;
    }

    public T_TranStat getTransactionStatus(long txID) {
        return status.get(txID);
    }
}
