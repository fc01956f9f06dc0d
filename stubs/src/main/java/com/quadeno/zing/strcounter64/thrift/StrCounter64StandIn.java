package com.quadeno.zing.strcounter64.thrift;

import com.quadeno.zing.standin.KeyValueStandIn;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the strcounter64 server, which can't be had here: serves StrCounter64Service
 * (004_com/src/main/thrift/strcounter64.thrift) on 127.0.0.1, port -Dstrcounter64.port (default
 * 19064), with one i64 counter per string key held in memory.
 * The ow_* calls do the same work as the syn_* ones without an answer, the other writes answer a
 * request sequence number. The stand-in keeps no cache apart from its store: load and the cache
 * calls act on the store. Increase and decrease take a non-negative amount; a counter never goes
 * below 0.
 */
public class StrCounter64StandIn extends KeyValueStandIn<String, Long> implements StrCounter64Service.Iface {

    public int start(int port) throws Exception {
        return start(port, new StrCounter64Service.Processor<StrCounter64StandIn>(this));
    }

    public static void main(String[] args) throws Exception {
        StrCounter64StandIn standIn = new StrCounter64StandIn();
        System.out.println("strcounter64 stand-in on 127.0.0.1:" + standIn.start(Integer.getInteger("strcounter64.port", 19064)));
        standIn.join();
    }

    private static TMapErrorResult errorResult(int error, Map<String, Integer> errorMap) {
        TMapErrorResult ret = new TMapErrorResult(error);
        return errorMap.isEmpty() ? ret : ret.setErrorMap(errorMap);
    }

    private static TValueResult valueResult(Long value) {
        return value == null ? new TValueResult(fail(ECode.NOT_EXIST)) : new TValueResult(0).setValue(value);
    }

    /** Adds delta (of either sign) to the counter; create starts a missing key from 0. */
    private synchronized TValueResult add(String key, long amount, boolean negate, boolean create) {
        if (amount < 0) {
            return new TValueResult(fail(ECode.INVALID_PARAM));
        }
        Long cur = _store.get(key);
        if (cur == null && !create) {
            return new TValueResult(fail(ECode.NOT_EXIST));
        }
        long old = cur == null ? 0 : cur;
        long next;
        try {
            next = negate ? Math.subtractExact(old, amount) : Math.addExact(old, amount);
        } catch (ArithmeticException ex) {
            return new TValueResult(fail(ECode.OVER_FLOW)).setValue(old);
        }
        if (next < 0) {
            return new TValueResult(fail(ECode.UNDER_FLOW)).setValue(old);
        }
        _store.put(key, next);
        return new TValueResult(0).setValue(next);
    }

    // ----- synchronous calls
    @Override
    public int syn_put(OpHandle oh, String key, long tvalue, PutPolicy pp) {
        return put(key, tvalue, pp);
    }

    @Override
    public int syn_remove(OpHandle oh, String key) {
        return remove(key);
    }

    @Override
    public synchronized TValueResult syn_pop(OpHandle oh, String key) {
        return valueResult(_store.remove(key));
    }

    @Override
    public int syn_load(OpHandle oh, String key) {
        return exist(key);
    }

    @Override
    public int syn_swapKey(OpHandle oh, String key1, String key2, boolean swapNull) {
        return swapKey(key1, key2, swapNull);
    }

    @Override
    public int syn_copyKey(OpHandle oh, String key1, String key2, PutPolicy policy, boolean remIfNull) {
        return copyKey(key1, key2, policy, remIfNull);
    }

    @Override
    public TMapErrorResult syn_multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        Map<String, Integer> errorMap = newErrorMap();
        return errorResult(multi(listData, d -> d.first, d -> put(d.first, d.second, pp), errorMap), errorMap);
    }

    @Override
    public TMapErrorResult syn_multiRemove(OpHandle oh, List<String> listKey) {
        Map<String, Integer> errorMap = newErrorMap();
        return errorResult(multi(listKey, k -> k, this::remove, errorMap), errorMap);
    }

    @Override
    public synchronized TMapDataResult syn_multiPop(OpHandle oh, List<String> listKey) {
        TMapDataResult ret = multiGet(oh, listKey);
        for (String key : listKey) {
            _store.remove(key);
        }
        return ret;
    }

    @Override
    public TMapErrorResult syn_multiLoad(OpHandle oh, List<String> listKey) {
        return multiExist(oh, listKey);
    }

    @Override
    public TMapErrorResult syn_multiSwapKey(OpHandle oh, List<TPairKey> listPairKey, boolean swapNull) {
        Map<String, Integer> errorMap = newErrorMap();
        return errorResult(multi(listPairKey, p -> p.first, p -> swapKey(p.first, p.second, swapNull), errorMap), errorMap);
    }

    @Override
    public TMapErrorResult syn_multiCopyKey(OpHandle oh, List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        Map<String, Integer> errorMap = newErrorMap();
        return errorResult(multi(listPairKey, p -> p.second, p -> copyKey(p.first, p.second, policy, remIfNull), errorMap), errorMap);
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
    public TValueResult syn_increase(OpHandle oh, String key, long value) {
        return add(key, value, false, false);
    }

    @Override
    public TValueResult syn_increaseWithCreateKey(OpHandle oh, String key, long value) {
        return add(key, value, false, true);
    }

    @Override
    public TValueResult syn_decrease(OpHandle oh, String key, long value) {
        return add(key, value, true, false);
    }

    // ----- reads
    @Override
    public TValueResult get(OpHandle oh, String key) {
        return valueResult(get(key));
    }

    @Override
    public int exist(OpHandle oh, String key) {
        return exist(key);
    }

    @Override
    public synchronized TMapDataResult multiGet(OpHandle oh, List<String> listKey) {
        Map<String, Long> dataMap = new HashMap<String, Long>();
        Map<String, Integer> errorMap = newErrorMap();
        int error = 0;
        for (String key : listKey) {
            Long value = _store.get(key);
            if (value != null) {
                dataMap.put(key, value);
            }
            error = addError(errorMap, error, key, value != null ? 0 : fail(ECode.NOT_EXIST));
        }
        TMapDataResult ret = new TMapDataResult(error).setDataMap(dataMap);
        return errorMap.isEmpty() ? ret : ret.setErrorMap(errorMap);
    }

    @Override
    public TMapErrorResult multiExist(OpHandle oh, List<String> listKey) {
        Map<String, Integer> errorMap = newErrorMap();
        return errorResult(multi(listKey, k -> k, this::exist, errorMap), errorMap);
    }

    @Override
    public TValueResult getCache(OpHandle oh, String key, boolean bln) {
        return get(oh, key);
    }

    @Override
    public TMapDataResult multiGetCache(OpHandle oh, List<String> listKey, boolean bln) {
        return multiGet(oh, listKey);
    }

    // ----- one-way calls
    @Override
    public void ow_put(OpHandle oh, String key, long tvalue, PutPolicy pp) {
        syn_put(oh, key, tvalue, pp);
    }

    @Override
    public void ow_remove(OpHandle oh, String key) {
        syn_remove(oh, key);
    }

    @Override
    public void ow_load(OpHandle oh, String key) {
    }

    @Override
    public void ow_swapKey(OpHandle oh, String key1, String key2, boolean swapNull) {
        syn_swapKey(oh, key1, key2, swapNull);
    }

    @Override
    public void ow_copyKey(OpHandle oh, String key1, String key2, PutPolicy policy, boolean remIfNull) {
        syn_copyKey(oh, key1, key2, policy, remIfNull);
    }

    @Override
    public void ow_multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        syn_multiPut(oh, listData, pp);
    }

    @Override
    public void ow_multiRemove(OpHandle oh, List<String> listKey) {
        syn_multiRemove(oh, listKey);
    }

    @Override
    public void ow_multiLoad(OpHandle oh, List<String> listKey) {
    }

    @Override
    public void ow_multiSwapKey(OpHandle oh, List<TPairKey> listPairKey, boolean swapNull) {
        syn_multiSwapKey(oh, listPairKey, swapNull);
    }

    @Override
    public void ow_multiCopyKey(OpHandle oh, List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        syn_multiCopyKey(oh, listPairKey, policy, remIfNull);
    }

    @Override
    public void ow_removeCache(OpHandle oh, String key) {
    }

    @Override
    public void ow_multiRemoveCache(OpHandle oh, List<String> listKey) {
    }

    @Override
    public void ow_increase(OpHandle oh, String key, long value) {
        syn_increase(oh, key, value);
    }

    @Override
    public void ow_increaseWithCreateKey(OpHandle oh, String key, long value) {
        syn_increaseWithCreateKey(oh, key, value);
    }

    @Override
    public void ow_decrease(OpHandle oh, String key, long value) {
        syn_decrease(oh, key, value);
    }

    // ----- asynchronous calls: the work is done, the answer is the request's sequence number
    @Override
    public long put(OpHandle oh, String key, long tvalue, PutPolicy pp) {
        syn_put(oh, key, tvalue, pp);
        return nextSeq();
    }

    @Override
    public long remove(OpHandle oh, String key) {
        syn_remove(oh, key);
        return nextSeq();
    }

    @Override
    public long load(OpHandle oh, String key) {
        return nextSeq();
    }

    @Override
    public long swapKey(OpHandle oh, String key1, String key2, boolean swapNull) {
        syn_swapKey(oh, key1, key2, swapNull);
        return nextSeq();
    }

    @Override
    public long copyKey(OpHandle oh, String key1, String key2, PutPolicy policy, boolean remIfNull) {
        syn_copyKey(oh, key1, key2, policy, remIfNull);
        return nextSeq();
    }

    @Override
    public long multiPut(OpHandle oh, List<TData> listData, PutPolicy pp) {
        syn_multiPut(oh, listData, pp);
        return nextSeq();
    }

    @Override
    public long multiRemove(OpHandle oh, List<String> listKey) {
        syn_multiRemove(oh, listKey);
        return nextSeq();
    }

    @Override
    public long multiLoad(OpHandle oh, List<String> listKey) {
        return nextSeq();
    }

    @Override
    public long multiSwapKey(OpHandle oh, List<TPairKey> listPairKey, boolean swapNull) {
        syn_multiSwapKey(oh, listPairKey, swapNull);
        return nextSeq();
    }

    @Override
    public long multiCopyKey(OpHandle oh, List<TPairKey> listPairKey, PutPolicy policy, boolean remIfNull) {
        syn_multiCopyKey(oh, listPairKey, policy, remIfNull);
        return nextSeq();
    }

    @Override
    public long removeCache(OpHandle oh, String key) {
        return nextSeq();
    }

    @Override
    public long multiRemoveCache(OpHandle oh, List<String> listKey) {
        return nextSeq();
    }

    @Override
    public long increase(OpHandle oh, String key, long value) {
        syn_increase(oh, key, value);
        return nextSeq();
    }

    @Override
    public long increaseWithCreateKey(OpHandle oh, String key, long value) {
        syn_increaseWithCreateKey(oh, key, value);
        return nextSeq();
    }

    @Override
    public long decrease(OpHandle oh, String key, long value) {
        syn_decrease(oh, key, value);
        return nextSeq();
    }
}
