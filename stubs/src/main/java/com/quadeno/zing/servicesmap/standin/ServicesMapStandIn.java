/*
 * Stands in for the services-map server (an outside server that can't be had here), in memory, on
 * 127.0.0.1. Keys (kept in order) hold a TValue and the change sequence of
 * their last write; every put, setFields or remove moves the sequence on by one, and multiGetChange
 * answers the keys written after the sequence asked for, with the current sequence as dtUpdate.
 * Keys the server does not hold come back in errorMap as NOT_EXIST (and as the call's error).
 * Agents register with their info and get an id; the server's own cache (load, removeCache) has
 * nothing to do here. Any source and auth are taken.
 * Run: java -cp ... com.quadeno.zing.servicesmap.standin.ServicesMapStandIn PORT
 */
package com.quadeno.zing.servicesmap.standin;

import com.quadeno.zing.log4z.standin.Log4zStandIn;
import com.quadeno.zing.servicesmap.thrift.AgentStatus;
import com.quadeno.zing.servicesmap.thrift.ServicesMapService;
import com.quadeno.zing.servicesmap.thrift.TAgentInfo;
import com.quadeno.zing.servicesmap.thrift.TAgentInfoResult;
import com.quadeno.zing.servicesmap.thrift.TConnInfoResult;
import com.quadeno.zing.servicesmap.thrift.TData;
import com.quadeno.zing.servicesmap.thrift.TMapAgentHandleResult;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TMapConnInfoResult;
import com.quadeno.zing.servicesmap.thrift.TMapData1Result;
import com.quadeno.zing.servicesmap.thrift.TMapDataResult;
import com.quadeno.zing.servicesmap.thrift.TMapErrorResult;
import com.quadeno.zing.servicesmap.thrift.TRegisterInfo;
import com.quadeno.zing.servicesmap.thrift.TSetKeyResult;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.TValue1Result;
import com.quadeno.zing.servicesmap.thrift.TValueFields;
import com.quadeno.zing.servicesmap.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppConnInfo;
import com.quadeno.zing.zcommon.thrift.TAppInfo;
import com.quadeno.zing.zcommon.thrift.TServiceState;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TTransportException;

public class ServicesMapStandIn implements ServicesMapService.Iface {

    private static final int NOT_EXIST = -ECode.NOT_EXIST.getValue();

    private static class Entry {
        TValue value;
        long dtUpdate;
    }

    private final TreeMap<String, Entry> _keys = new TreeMap<String, Entry>();
    private final TreeMap<Long, TAgentInfo> _agents = new TreeMap<Long, TAgentInfo>();
    private final AtomicLong _reqSeq = new AtomicLong();
    private long _seq = 0;
    private long _lastAgentId = 0;
    private TServer _server;

    /** Serves on 127.0.0.1:port (framed binary, as the clients connect) until stopped. */
    public void start(int port) throws TTransportException, InterruptedException {
        _server = Log4zStandIn.serve(new ServicesMapService.Processor<ServicesMapStandIn>(this), port);
    }

    public void stop() {
        _server.stop();
    }

    /////////////////////////////// writes ///////////////////////////////
    private synchronized int putOne(String key, TValue value, PutPolicy pp) {
        _reqSeq.incrementAndGet();
        if (key == null || value == null) {
            return -ECode.INVALID_PARAM.getValue();
        }
        Entry e = _keys.get(key);
        if (e != null && pp == PutPolicy.ADD) {
            return -ECode.ALREADY_EXIST.getValue();
        }
        if (e == null && pp == PutPolicy.UPDATE) {
            return NOT_EXIST;
        }
        if (e == null) {
            e = new Entry();
            _keys.put(key, e);
        }
        e.value = value.deepCopy();
        e.dtUpdate = ++_seq;
        return 0;
    }

    private synchronized int setFieldsOne(String key, TValue fields) {
        _reqSeq.incrementAndGet();
        Entry e = key == null ? null : _keys.get(key);
        if (e == null) {
            return NOT_EXIST;
        }
        if (fields.isSetDesc()) {
            e.value.setDesc(fields.desc);
        }
        if (fields.isSetExtraInfo()) {
            e.value.setExtraInfo(fields.extraInfo);
        }
        if (fields.isSetServices()) {
            e.value.setServices(fields.deepCopy().services);
        }
        e.dtUpdate = ++_seq;
        return 0;
    }

    private synchronized int removeOne(String key) {
        _reqSeq.incrementAndGet();
        if (key == null || _keys.remove(key) == null) {
            return NOT_EXIST;
        }
        ++_seq;
        return 0;
    }

    private synchronized TValue getOne(String key) {
        _reqSeq.incrementAndGet();
        Entry e = key == null ? null : _keys.get(key);
        return e == null ? null : e.value.deepCopy();
    }

    private static TValue pick(TValue value, TValueFields fields) {
        TValue ret = new TValue();
        if (fields == null || fields.desc) {
            ret.setDesc(value.desc);
        }
        if (fields == null || fields.extraInfo) {
            ret.setExtraInfo(value.extraInfo);
        }
        if (fields == null || fields.services) {
            ret.setServices(value.services);
        }
        return ret;
    }

    private TMapErrorResult multiPutAll(List<TData> listData, PutPolicy pp) {
        TMapErrorResult ret = new TMapErrorResult(0);
        for (TData data : listData) {
            addError(ret, data.first, pp == null ? setFieldsOne(data.first, data.second) : putOne(data.first, data.second, pp));
        }
        return ret;
    }

    private TMapErrorResult multiRemoveAll(List<String> listKey) {
        TMapErrorResult ret = new TMapErrorResult(0);
        for (String key : listKey) {
            addError(ret, key, removeOne(key));
        }
        return ret;
    }

    private TMapErrorResult multiSetSameAll(List<String> listKey, TValue tvalue) {
        TMapErrorResult ret = new TMapErrorResult(0);
        for (String key : listKey) {
            addError(ret, key, setFieldsOne(key, tvalue));
        }
        return ret;
    }

    private static void addError(TMapErrorResult ret, String key, int error) {
        if (error < 0) {
            ret.putToErrorMap(key, error);
            ret.error = error;
        }
    }

    private static long toLong(TMapErrorResult r) {
        return r.error;
    }

    /////////////////////////////// reads ///////////////////////////////
    private TValueResult getFieldsOne(String key, TValueFields fields) {
        TValue value = getOne(key);
        return value == null ? new TValueResult(NOT_EXIST) : new TValueResult(0).setValue(pick(value, fields));
    }

    private TMapDataResult multiGetAll(List<String> listKey, TValueFields fields) {
        TMapDataResult ret = new TMapDataResult(0);
        ret.setDataMap(new HashMap<String, TValue>());
        for (String key : listKey) {
            TValue value = getOne(key);
            if (value == null) {
                ret.putToErrorMap(key, NOT_EXIST);
            } else {
                ret.dataMap.put(key, pick(value, fields));
            }
        }
        return ret;
    }

    private synchronized TMapChangeResult changes(List<String> listKey, long dt, boolean full) {
        _reqSeq.incrementAndGet();
        TMapChangeResult ret = new TMapChangeResult(0, _seq);
        Map<String, TValue> held = new HashMap<String, TValue>();
        boolean changed = false;
        for (String key : listKey) {
            Entry e = _keys.get(key);
            if (e == null) {
                ret.putToErrorMap(key, NOT_EXIST);
                ret.error = NOT_EXIST;
                continue;
            }
            if (e.dtUpdate > dt) {
                changed = true;
                ret.putToDataMap(key, e.value.deepCopy());
            } else {
                held.put(key, e.value.deepCopy());
            }
        }
        // The full form answers every held key once any of them changed.
        if (full && changed) {
            ret.dataMap.putAll(held);
        }
        return ret;
    }

    /////////////////////////////// agents ///////////////////////////////
    private synchronized TMapAgentHandleResult agents(Long afterId, int count, boolean activeOnly) {
        TMapAgentHandleResult ret = new TMapAgentHandleResult(0);
        ret.setDataMap(new HashMap<Long, TAgentInfo>());
        Map<Long, TAgentInfo> from = afterId == null ? _agents : _agents.tailMap(afterId, false);
        for (Map.Entry<Long, TAgentInfo> e : from.entrySet()) {
            if (count >= 0 && ret.dataMap.size() >= count) {
                break;
            }
            if (!activeOnly || e.getValue().status == AgentStatus.ACTIVE) {
                ret.dataMap.put(e.getKey(), e.getValue().deepCopy());
            }
        }
        return ret;
    }

    @Override
    public synchronized TRegisterInfo registerAgent(OpHandle oh, TAgentInfo agentInfo) {
        long agentId = ++_lastAgentId;
        _agents.put(agentId, agentInfo.deepCopy());
        return new TRegisterInfo(0, agentId, _seq, agentInfo.syncPeriod);
    }

    @Override
    public synchronized int unRegisterAgent(long agentId, OpHandle oh) {
        return _agents.remove(agentId) == null ? NOT_EXIST : 0;
    }

    @Override
    public TMapAgentHandleResult getActiveAgents(OpHandle oh) {
        return agents(null, -1, true);
    }

    @Override
    public synchronized TAgentInfoResult getAgentInfo(OpHandle oh, long agentId) {
        TAgentInfo info = _agents.get(agentId);
        return info == null ? new TAgentInfoResult(NOT_EXIST) : new TAgentInfoResult(0).setValue(info.deepCopy());
    }

    @Override
    public TMapAgentHandleResult getFirstAgents(OpHandle oh, int count) {
        return agents(null, count, false);
    }

    @Override
    public TMapAgentHandleResult getNextAgents(OpHandle oh, long agentId, int count) {
        return agents(agentId, count, false);
    }

    @Override
    public synchronized int getAgentCount(OpHandle oh) {
        return _agents.size();
    }

    /////////////////////////////// keys ///////////////////////////////
    private synchronized TSetKeyResult keys(String afterKey, int count) {
        Set<String> value = new LinkedHashSet<String>();
        for (String key : (afterKey == null ? _keys : _keys.tailMap(afterKey, false)).keySet()) {
            if (value.size() >= count) {
                break;
            }
            value.add(key);
        }
        return new TSetKeyResult(0).setValue(value);
    }

    @Override
    public TSetKeyResult getFirstKeys(OpHandle oh, int count) {
        return keys(null, count);
    }

    @Override
    public TSetKeyResult getNextKeys(OpHandle oh, String key, int count) {
        return keys(key, count);
    }

    @Override
    public synchronized int getKeyCount(OpHandle oh) {
        return _keys.size();
    }

    /////////////////////////////// the service's calls ///////////////////////////////
    @Override
    public void ow_put(OpHandle oh, String key, TValue tvalue, PutPolicy pp) {
        putOne(key, tvalue, pp);
    }

    @Override
    public void ow_remove(OpHandle oh, String key) {
        removeOne(key);
    }

    @Override
    public void ow_load(OpHandle oh, String key) {
    }

    @Override
    public void ow_multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        multiPutAll(listData, pp);
    }

    @Override
    public void ow_multiRemove(OpHandle oh, List<String> listKey) {
        multiRemoveAll(listKey);
    }

    @Override
    public void ow_multiLoad(OpHandle oh, List<String> listKey) {
    }

    @Override
    public void ow_removeCache(OpHandle oh, String key) {
    }

    @Override
    public void ow_multiRemoveCache(OpHandle oh, List<String> listKey) {
    }

    @Override
    public void ow_setFields(OpHandle oh, String key, TValue tvalue) {
        setFieldsOne(key, tvalue);
    }

    @Override
    public void ow_multiSetFields(OpHandle oh, List<TData> listData) {
        multiPutAll(listData, null);
    }

    @Override
    public void ow_multiSetSameFields(OpHandle oh, List<String> listKey, TValue tvalue) {
        multiSetSameAll(listKey, tvalue);
    }

    @Override
    public long put(OpHandle oh, String key, TValue tvalue, PutPolicy pp) {
        return putOne(key, tvalue, pp);
    }

    @Override
    public long remove(OpHandle oh, String key) {
        return removeOne(key);
    }

    @Override
    public long load(OpHandle oh, String key) {
        return 0;
    }

    @Override
    public long multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        return toLong(multiPutAll(listData, pp));
    }

    @Override
    public long multiRemove(OpHandle oh, List<String> listKey) {
        return toLong(multiRemoveAll(listKey));
    }

    @Override
    public long multiLoad(OpHandle oh, List<String> listKey) {
        return 0;
    }

    @Override
    public long removeCache(OpHandle oh, String key) {
        return 0;
    }

    @Override
    public long multiRemoveCache(OpHandle oh, List<String> listKey) {
        return 0;
    }

    @Override
    public long setFields(OpHandle oh, String key, TValue tvalue) {
        return setFieldsOne(key, tvalue);
    }

    @Override
    public long multiSetFields(OpHandle oh, List<TData> listData) {
        return toLong(multiPutAll(listData, null));
    }

    @Override
    public long multiSetSameFields(OpHandle oh, List<String> listKey, TValue tvalue) {
        return toLong(multiSetSameAll(listKey, tvalue));
    }

    @Override
    public int syn_put(OpHandle oh, String key, TValue tvalue, PutPolicy pp) {
        return putOne(key, tvalue, pp);
    }

    @Override
    public int syn_remove(OpHandle oh, String key) {
        return removeOne(key);
    }

    @Override
    public synchronized TValueResult syn_pop(OpHandle oh, String key) {
        TValueResult ret = getFieldsOne(key, null);
        removeOne(key);
        return ret;
    }

    @Override
    public int syn_load(OpHandle oh, String key) {
        return 0;
    }

    @Override
    public TMapErrorResult syn_multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        return multiPutAll(listData, pp);
    }

    @Override
    public TMapErrorResult syn_multiRemove(OpHandle oh, List<String> listKey) {
        return multiRemoveAll(listKey);
    }

    @Override
    public synchronized TMapDataResult syn_multiPop(OpHandle oh, List<String> listKey) {
        TMapDataResult ret = multiGetAll(listKey, null);
        multiRemoveAll(listKey);
        return ret;
    }

    @Override
    public TMapErrorResult syn_multiLoad(OpHandle oh, List<String> listKey) {
        return new TMapErrorResult(0);
    }

    @Override
    public int syn_removeCache(OpHandle oh, String key) {
        return 0;
    }

    @Override
    public TMapErrorResult syn_multiRemoveCache(OpHandle oh, List<String> listKey) {
        return new TMapErrorResult(0);
    }

    @Override
    public int syn_setFields(OpHandle oh, String key, TValue tvalue) {
        return setFieldsOne(key, tvalue);
    }

    @Override
    public TMapErrorResult syn_multiSetFields(OpHandle oh, List<TData> listData) {
        return multiPutAll(listData, null);
    }

    @Override
    public TMapErrorResult syn_multiSetSameFields(OpHandle oh, List<String> listKey, TValue tvalue) {
        return multiSetSameAll(listKey, tvalue);
    }

    @Override
    public TValueResult get(OpHandle oh, String key) {
        return getFieldsOne(key, null);
    }

    @Override
    public int exist(OpHandle oh, String key) {
        return getOne(key) == null ? NOT_EXIST : 0;
    }

    @Override
    public TMapDataResult multiGet(OpHandle oh, List<String> listKey) {
        return multiGetAll(listKey, null);
    }

    @Override
    public TMapErrorResult multiExist(OpHandle oh, List<String> listKey) {
        TMapErrorResult ret = new TMapErrorResult(0);
        for (String key : listKey) {
            addError(ret, key, exist(oh, key));
        }
        return ret;
    }

    @Override
    public TValueResult getCache(OpHandle oh, String key, boolean cache) {
        return getFieldsOne(key, null);
    }

    @Override
    public TMapDataResult multiGetCache(OpHandle oh, List<String> listKey, boolean cache) {
        return multiGetAll(listKey, null);
    }

    @Override
    public TValueResult getFields(OpHandle oh, String key, TValueFields valueFields) {
        return getFieldsOne(key, valueFields);
    }

    @Override
    public TMapDataResult multiGetFields(OpHandle oh, List<String> listKey, TValueFields valueFields) {
        return multiGetAll(listKey, valueFields);
    }

    @Override
    public TValueResult getCacheFields(OpHandle oh, String key, TValueFields valueFields, boolean cache) {
        return getFieldsOne(key, valueFields);
    }

    @Override
    public TMapDataResult multiGetCacheFields(OpHandle oh, List<String> listKey, TValueFields valueFields, boolean cache) {
        return multiGetAll(listKey, valueFields);
    }

    @Override
    public TValue1Result get1(OpHandle oh, String key) {
        TValueResult r = getFieldsOne(key, null);
        return new TValue1Result(r.error).setValue(r.value);
    }

    @Override
    public TMapData1Result multiGet1(OpHandle oh, List<String> listKey) {
        TMapDataResult r = multiGetAll(listKey, null);
        return new TMapData1Result(r.error).setDataMap(r.dataMap).setErrorMap(r.errorMap);
    }

    @Override
    public TConnInfoResult getConnInfo(OpHandle oh, String key) {
        TValue value = getOne(key);
        if (value == null || value.services == null || value.services.isEmpty()) {
            return new TConnInfoResult(NOT_EXIST);
        }
        return new TConnInfoResult(0).setValue(value.services.get(0).connInfo);
    }

    @Override
    public TMapConnInfoResult multiGetConnInfo(OpHandle oh, List<String> listKey) {
        TMapConnInfoResult ret = new TMapConnInfoResult(0);
        for (String key : listKey) {
            TConnInfoResult r = getConnInfo(oh, key);
            if (r.error < 0) {
                ret.putToErrorMap(key, r.error);
            } else {
                ret.putToDataMap(key, r.value);
            }
        }
        return ret;
    }

    @Override
    public TMapChangeResult multiGetChange(OpHandle oh, List<String> listKey, long dt) {
        return changes(listKey, dt, false);
    }

    @Override
    public TMapChangeResult multiGetFullChange(OpHandle oh, List<String> listKey, long dt) {
        return changes(listKey, dt, true);
    }

    /////////////////////////////// base calls ///////////////////////////////
    @Override
    public void ping() {
    }

    @Override
    public String getIfSig() {
        return ServicesMapService.class.getName();
    }

    @Override
    public TAppInfo getAppInfo() {
        return new TAppInfo();
    }

    @Override
    public TAppConnInfo getAppConnInfo() {
        return new TAppConnInfo();
    }

    @Override
    public TServiceState getServiceState() {
        return new TServiceState();
    }

    @Override
    public long getReqSeq() {
        return _reqSeq.get();
    }

    @Override
    public long getEnqueSeq() {
        return 0;
    }

    @Override
    public long getDequeSeq() {
        return 0;
    }

    public static void main(String[] args) throws Exception {
        ServicesMapStandIn standIn = new ServicesMapStandIn();
        int port = Integer.parseInt(args[0]);
        standIn.start(port);
        System.out.println("Services-map stand-in on 127.0.0.1:" + port);
    }
}
