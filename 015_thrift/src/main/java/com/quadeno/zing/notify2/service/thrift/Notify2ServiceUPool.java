/*
 * Wraps the Thrift Notify2Service client behind a connection pool built from one master and one
 * slave host, and offers one blocking method per remote call. Pools are cached in a static map
 * keyed by the service name and both host IDs, so getInstance hands back the same pool for
 * repeated arguments. Each call method builds an execution whose execute runs an operation through
 * the context's pool with executeWithFailover and the context's retry policy. The operation casts
 * the pooled TServiceClient to Notify2Service.Iface and makes the call. A ConnectionException is
 * rethrown as TApplicationException, so callers only ever handle TException.
 */
package com.quadeno.zing.notify2.service.thrift;

import com.netflix.astyanax.Execution;
import com.netflix.astyanax.connectionpool.Host;
import com.netflix.astyanax.connectionpool.OperationResult;
import com.netflix.astyanax.connectionpool.exceptions.ConnectionException;
import com.netflix.astyanax.connectionpool.impl.ConnectionPoolConfigurationImpl;
import com.netflix.astyanax.retry.RetryNTimes;
import com.netflix.astyanax.retry.RetryPolicy;
import com.quadeno.zing.notify2.object.NotificationObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

import vn.zing.zastyanax.AbstractMasterSlaveSyncExecution;
import vn.zing.zastyanax.AbstractOperationImpl;
import vn.zing.zastyanax.ZAstyanaxContext;

public class Notify2ServiceUPool {

    public ZAstyanaxContext context;
    /**
     * This count feeds both the pool's max failover count and the RetryNTimes policy, so changing
     * it changes both at once.
     */
    public static final int NUM_RETRIES = 2;
    
    //one pool per service name and master/slave pair
    private static Map<String, Notify2ServiceUPool> instances = new HashMap<String, Notify2ServiceUPool>();

    /**
     * The key joins the three strings with no separator, e.g. ("notify", "h1", "h2") gives
     * "notifyh1h2".
     */
    private static String mapCode(String serviceName, String masterID, String slaveID) {
        return serviceName + masterID + slaveID;
    }

    /**
     * The key is rebuilt on each lookup; the first call for a key constructs and stores the pool,
     * and later calls return that stored instance.
     */
    public static Notify2ServiceUPool getInstance(String serviceName, String masterID, String slaveID) {
        if (instances.get(mapCode(serviceName, masterID, slaveID)) == null) //not thread-safe
            instances.put(mapCode(serviceName, masterID, slaveID), new Notify2ServiceUPool(serviceName, masterID, slaveID));
        return instances.get(mapCode(serviceName, masterID, slaveID));
    }

    /**
     * This constructor leaves context unassigned, and every call method reads context, so only the
     * three-argument constructor yields an instance that can make calls.
     */
    public Notify2ServiceUPool() {

    }

    public Notify2ServiceUPool(String serviceName, String masterID, String slaveID) {
        // The pool is named after the service plus "Pool". It allows 200 connections in total and
        // 100 per host, opens 5 per host at start, and uses a connect timeout of 1000.
        ConnectionPoolConfigurationImpl connectionPoolConfig = new ConnectionPoolConfigurationImpl(
                serviceName + "Pool").setMaxConns(200)
                .setMaxConnsPerHost(100).setInitConnsPerHost(5)
                .setConnectTimeout(1000).setMaxFailoverCount(NUM_RETRIES);
        
	    RetryPolicy retryPolicy = new RetryNTimes(NUM_RETRIES);
        Notify2Service.Client.Factory factory = new Notify2Service.Client.Factory();
        // Master and slave use the same port; only the host ID differs between them.
        Host master = new Host(masterID, 88888);
        Host slave = new Host(slaveID, 88888);
        // The context bundles the client factory, pool settings, both hosts and the retry policy;
        // each call method later reads its pool and policy from it.
        context = new ZAstyanaxContext(factory, connectionPoolConfig, serviceName, master, slave, retryPolicy);
    }
    
    @SuppressWarnings("deprecation")
	public void ping() throws TException {
        // Building the anonymous execution sends nothing; the remote call happens only when
        // ex.execute() runs below.
        Execution<Void> ex = new AbstractMasterSlaveSyncExecution<Void>() {
            @Override
            public OperationResult<Void> execute() throws ConnectionException {
                // executeWithFailover borrows a pooled connection, runs internalExecute on its
                // client and retries under the given policy.
                return context.getConnectionPool().executeWithFailover(new AbstractOperationImpl<Void>() {
                    @Override
                    protected Void internalExecute(TServiceClient c) throws Exception {
                        // The cast holds because the pool's clients come from
                        // Notify2Service.Client.Factory.
                        Notify2Service.Iface client = (Notify2Service.Iface) c;
                        client.ping();
                        return null;
                    }
                }, context.getRetryPolicy());
            }
        };
        try {
            // getResult unwraps the operation's value, which here is always the null returned by
            // internalExecute, so it is discarded.
            OperationResult<Void> r = (OperationResult<Void>) ex.execute();
            r.getResult();
        } catch (ConnectionException e) {
            // Only the message is carried over; the ConnectionException itself is not attached as
            // the cause.
            throw new TApplicationException(e.getMessage());
        }
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void ow_Push(final NotificationObject obj) throws TException {
        Execution<Void> ex = new AbstractMasterSlaveSyncExecution<Void>() {
            @Override
            public OperationResult<Void> execute() throws ConnectionException {
                return context.getConnectionPool().executeWithFailover(new AbstractOperationImpl<Void>() {
                    @Override
                    protected Void internalExecute(TServiceClient c) throws Exception {
                        Notify2Service.Iface client = (Notify2Service.Iface) c;
                        // obj is declared final in the signature so the anonymous operation can
                        // capture it.
                        client.ow_Push(obj);
                        return null;
                    }
                }, context.getRetryPolicy());
            }
        };
        try {
            OperationResult<Void> r = (OperationResult<Void>) ex.execute();
            r.getResult();
        } catch (ConnectionException e) {
            throw new TApplicationException(e.getMessage());
        }
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void ow_MultiPush(final List<NotificationObject> objs) throws TException {
        Execution<Void> ex = new AbstractMasterSlaveSyncExecution<Void>() {
            @Override
            public OperationResult<Void> execute() throws ConnectionException {
                return context.getConnectionPool().executeWithFailover(new AbstractOperationImpl<Void>() {
                    @Override
                    protected Void internalExecute(TServiceClient c) throws Exception {
                        Notify2Service.Iface client = (Notify2Service.Iface) c;
                        // The whole list goes to the server in one remote call rather than one
                        // call per object.
                        client.ow_MultiPush(objs);
                        return null;
                    }
                }, context.getRetryPolicy());
            }
        };
        try {
            OperationResult<Void> r = (OperationResult<Void>) ex.execute();
            r.getResult();
        } catch (ConnectionException e) {
            throw new TApplicationException(e.getMessage());
        }
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public long Push(final NotificationObject obj) throws TException {
        Execution<Long> ex = new AbstractMasterSlaveSyncExecution<Long>() {
            @Override
            public OperationResult<Long> execute() throws ConnectionException {
                return context.getConnectionPool().executeWithFailover(new AbstractOperationImpl<Long>() {
                    @Override
                    protected Long internalExecute(TServiceClient c) throws Exception {
                        Notify2Service.Iface client = (Notify2Service.Iface) c;
                        // The long from the client is boxed to Long here and unboxed again on
                        // return from Push, so a null result would throw NullPointerException.
                        return client.Push(obj);
                    }
                }, context.getRetryPolicy());
            }
        };
        try {
            OperationResult<Long> r = (OperationResult<Long>) ex.execute();
            return r.getResult();
        } catch (ConnectionException e) {
            throw new TApplicationException(e.getMessage());
        }
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List<Long> MultiPush(final List<NotificationObject> objs) throws TException {
        Execution<List<Long>> ex = new AbstractMasterSlaveSyncExecution<List<Long>>() {
            @Override
            public OperationResult<List<Long>> execute() throws ConnectionException {
                return context.getConnectionPool().executeWithFailover(new AbstractOperationImpl<List<Long>>() {
                    @Override
                    protected List<Long> internalExecute(TServiceClient c) throws Exception {
                        Notify2Service.Iface client = (Notify2Service.Iface) c;
                        // The list returned by the server is passed back to the caller unchanged.
                        return client.MultiPush(objs);
                    }
                }, context.getRetryPolicy());
            }
        };
        try {
            OperationResult<List<Long>> r = (OperationResult<List<Long>>) ex.execute();
            return r.getResult();
        } catch (ConnectionException e) {
            throw new TApplicationException(e.getMessage());
        }
    }
}
