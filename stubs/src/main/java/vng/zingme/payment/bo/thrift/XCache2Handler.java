/*
 * Replaces vng.zingme.payment.bo.thrift.XCache2Handler, the client of the payment cache service
 * (an outside service that can't be had here). Stand-in: an in-process key/value store, one per
 * host:port.
 */
package vng.zingme.payment.bo.thrift;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

import vng.zingme.xcache2_payment.thrift.TData;
import vng.zingme.xcache2_payment.thrift.TDataResult;
import vng.zingme.xcache2_payment.thrift.TOperationPolicy;

public class XCache2Handler {

    private static final Map<String, XCache2Handler> instances = new HashMap<String, XCache2Handler>();
    private final Map<String, String> store = new ConcurrentHashMap<String, String>();

    public static synchronized XCache2Handler getMainInstance(String host, int port) {
        XCache2Handler handler = instances.get(host + ":" + port);
        if (handler == null) {
            handler = new XCache2Handler();
            instances.put(host + ":" + port, handler);
        }
        return handler;
    }

    /** error 0 with the value, or -1 when the key is not there. */
    public TDataResult getData(String key, TOperationPolicy policy) throws TException {
        String value = store.get(key);
        if (value == null) {
            return new TDataResult(-1);
        }
        TDataResult result = new TDataResult(0);
        result.setData(new TData(value));
        return result;
    }

    /** 0 when stored; -1 when the key is new and the policy only updates. */
    public int put(String auth, String key, String value, TOperationPolicy policy) throws TException {
        if (policy != TOperationPolicy.OPPOL_INS_OR_UPD && !store.containsKey(key)) {
            return -1;
        }
        store.put(key, value);
        return 0;
    }
}
