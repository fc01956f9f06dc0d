package com.quadeno.zing.strncounter64.thrift;

import com.quadeno.zing.standin.KeyValueStandIn;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.OpHandle;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the strncounter64 server, which can't be had here: serves StrNCounter64Service
 * (004_com/src/main/thrift/strncounter64.thrift) on 127.0.0.1, port -Dstrncounter64.port (default
 * 19065), with a list of i64 counters per string key held in memory, and per key one more
 * list for each month, week, day and hour (by-date buckets).
 * The ow_* calls do the same work as the syn_* ones without an answer, the other writes answer a
 * request sequence number. The stand-in keeps no cache apart from its store: load and the cache
 * calls act on the store. Increase and decrease take a non-negative amount; counts add signed
 * values. Counting a slot past the end of a list fills the slots before it with 0.
 * A TDate names a bucket: year is the year's last digit (a year of the current decade), month
 * and hour count from 1, -1 stands for the current one; weeks start on Monday. A bucket that starts
 * after now is refused with OVER_FLOW.
 */
public class StrNCounter64StandIn extends KeyValueStandIn<String, List<Long>> implements StrNCounter64Service.Iface {

    public int start(int port) throws Exception {
        return start(port, new StrNCounter64Service.Processor<StrNCounter64StandIn>(this));
    }

    public static void main(String[] args) throws Exception {
        StrNCounter64StandIn standIn = new StrNCounter64StandIn();
        System.out.println("strncounter64 stand-in on 127.0.0.1:" + standIn.start(Integer.getInteger("strncounter64.port", 19065)));
        standIn.join();
    }

    private static TMapErrorResult errorResult(int error, Map<String, Integer> errorMap) {
        TMapErrorResult ret = new TMapErrorResult(error);
        return errorMap.isEmpty() ? ret : ret.setErrorMap(errorMap);
    }

    private static TValueResult valueResult(List<Long> value) {
        return value == null ? new TValueResult(fail(ECode.NOT_EXIST)) : new TValueResult(0).setValue(value);
    }

    // ----- synchronous calls
    @Override
    public int syn_put(OpHandle oh, String key, List<Long> tvalue, PutPolicy pp) {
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
        Map<String, List<Long>> dataMap = new HashMap<String, List<Long>>();
        Map<String, Integer> errorMap = newErrorMap();
        int error = 0;
        for (String key : listKey) {
            List<Long> value = _store.get(key);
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
    public void ow_put(OpHandle oh, String key, List<Long> tvalue, PutPolicy pp) {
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

    // ----- asynchronous calls: the work is done, the answer is the request's sequence number
    @Override
    public long put(OpHandle oh, String key, List<Long> tvalue, PutPolicy pp) {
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

    // ----- N counters
    private final Map<String, List<Long>> _byDate = new HashMap<String, List<Long>>();

    /** Adds each (index, value) to the list of key in store; a missing list is made only with create. */
    private static int count(Map<String, List<Long>> store, String key, List<TPairIndexValue> indexValues, boolean create) {
        List<Long> counters = store.get(key);
        if (counters == null) {
            if (!create) {
                return fail(ECode.NOT_EXIST);
            }
            counters = new ArrayList<Long>();
            store.put(key, counters);
        }
        for (TPairIndexValue iv : indexValues) {
            if (iv.index < 0) {
                return fail(ECode.INVALID_PARAM);
            }
            while (counters.size() <= iv.index) {
                counters.add(0L);
            }
            counters.set(iv.index, counters.get(iv.index) + iv.value);
        }
        return 0;
    }

    private static List<TPairIndexValue> one(long value, int counterIndex) {
        return Collections.singletonList(new TPairIndexValue(counterIndex, value));
    }

    private synchronized TValueResult counts(String key, List<TPairIndexValue> indexValues, boolean create) {
        int er = count(_store, key, indexValues, create);
        return er < 0 ? new TValueResult(er) : new TValueResult(0).setValue(new ArrayList<Long>(_store.get(key)));
    }

    private TValueResult signed(String key, long value, int counterIndex, boolean negate, boolean create) {
        if (value < 0) {
            return new TValueResult(fail(ECode.INVALID_PARAM));
        }
        return counts(key, one(negate ? -value : value, counterIndex), create);
    }

    @Override
    public TValueResult syn_increase(OpHandle oh, String key, long value, int counterIndex, boolean autoCreateKey) {
        return signed(key, value, counterIndex, false, autoCreateKey);
    }

    @Override
    public TValueResult syn_decrease(OpHandle oh, String key, long value, int counterIndex) {
        return signed(key, value, counterIndex, true, false);
    }

    @Override
    public TValueResult syn_counts(OpHandle oh, String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        return counts(key, indexValues, autoCreateKey);
    }

    @Override
    public synchronized TMapDataResult syn_multiCounts(OpHandle oh, List<TCountsParam> listParams, boolean autoCreateKey) {
        Map<String, List<Long>> dataMap = new HashMap<String, List<Long>>();
        Map<String, Integer> errorMap = newErrorMap();
        int error = 0;
        for (TCountsParam param : listParams) {
            TValueResult vr = counts(param.key, param.indexValues, autoCreateKey);
            error = addError(errorMap, error, param.key, vr.error);
            if (vr.isSetValue()) {
                dataMap.put(param.key, vr.value);
            }
        }
        TMapDataResult ret = new TMapDataResult(error).setDataMap(dataMap);
        return errorMap.isEmpty() ? ret : ret.setErrorMap(errorMap);
    }

    // ----- by date
    /** The bucket a TDate names: "M2024-05", "W2024-05-13" (its Monday), "D2024-05-17", "H2024-05-17T09"; null if invalid. */
    private static String bucket(TDate date, DateTimeBitField level, LocalDateTime now) {
        int year = date.year < 0 ? now.getYear() : now.getYear() - now.getYear() % 10 + date.year;
        int month = date.month < 0 ? now.getMonthValue() : date.month;
        int day = date.dayInMonth < 0 ? now.getDayOfMonth() : date.dayInMonth;
        int hour = date.hour < 0 ? now.getHour() : date.hour - 1;
        LocalDateTime at;
        try {
            at = LocalDateTime.of(year, month, day, hour, 0);
        } catch (DateTimeException ex) {
            return null;
        }
        LocalDateTime start;
        String name;
        switch (level == null ? DateTimeBitField.HOUR : level) {
            case MONTH:
                start = at.withDayOfMonth(1).withHour(0);
                name = String.format("M%tY-%<tm", start);
                break;
            case WEEK_IN_YEAR:
                start = at.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay();
                name = String.format("W%tF", start);
                break;
            case DAY_IN_MONTH:
                start = at.withHour(0);
                name = String.format("D%tF", start);
                break;
            default:
                start = at;
                name = String.format("H%tFT%<tH", start);
        }
        return start.isAfter(now) ? "" : name;
    }

    /** The bucket key of key at date, or the failure: INVALID_PARAM, or OVER_FLOW for a bucket after now. */
    private static Object bucketKey(String key, TDate date) {
        String b = date == null ? null : bucket(date, date.dateLevel, LocalDateTime.now());
        if (b == null) {
            return fail(ECode.INVALID_PARAM);
        }
        return b.isEmpty() ? (Object) fail(ECode.OVER_FLOW) : key + '\n' + b;
    }

    private static List<TDate> nowDates(byte dateType) {
        List<TDate> ret = new ArrayList<TDate>(4);
        for (DateTimeBitField level : DateTimeBitField.values()) {
            if ((dateType & level.getValue()) != 0) {
                ret.add(new TDate((byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, level));
            }
        }
        return ret;
    }

    private synchronized TMapDataResult countsByDate(String key, byte dateType, List<TPairIndexValue> indexValues, boolean create) {
        Map<String, List<Long>> dataMap = new HashMap<String, List<Long>>();
        Map<String, Integer> errorMap = newErrorMap();
        int error = 0;
        for (TDate date : nowDates(dateType)) {
            String bk = (String) bucketKey(key, date);
            int er = count(_byDate, bk, indexValues, create);
            error = addError(errorMap, error, bk, er);
            if (er >= 0) {
                dataMap.put(bk, new ArrayList<Long>(_byDate.get(bk)));
            }
        }
        TMapDataResult ret = new TMapDataResult(error).setDataMap(dataMap);
        return errorMap.isEmpty() ? ret : ret.setErrorMap(errorMap);
    }

    private TMapDataResult signedByDate(String key, byte dateType, long value, int counterIndex, boolean negate, boolean create) {
        if (value < 0) {
            return new TMapDataResult(fail(ECode.INVALID_PARAM));
        }
        return countsByDate(key, dateType, one(negate ? -value : value, counterIndex), create);
    }

    @Override
    public TMapDataResult syn_increaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex, boolean autoCreateKey) {
        return signedByDate(key, dateType, value, counterIndex, false, autoCreateKey);
    }

    @Override
    public TMapDataResult syn_decreaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex) {
        return signedByDate(key, dateType, value, counterIndex, true, false);
    }

    @Override
    public TMapDataResult syn_countsByDate(OpHandle oh, String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        return countsByDate(key, dateType, indexValues, autoCreateKey);
    }

    @Override
    public synchronized TMapDataResult syn_multiCountsByDate(OpHandle oh, List<TCountsByDateParam> listParams, boolean autoCreateKey) {
        TMapDataResult ret = new TMapDataResult(0);
        for (TCountsByDateParam param : listParams) {
            TMapDataResult one = countsByDate(param.key, param.dateType, param.indexValues, autoCreateKey);
            ret.error = ret.error < 0 ? ret.error : one.error;
            if (one.isSetDataMap()) {
                ret.dataMap = ret.dataMap == null ? one.dataMap : ret.dataMap;
                ret.dataMap.putAll(one.dataMap);
            }
            if (one.isSetErrorMap()) {
                ret.errorMap = ret.errorMap == null ? one.errorMap : ret.errorMap;
                ret.errorMap.putAll(one.errorMap);
            }
        }
        return ret;
    }

    @Override
    public synchronized int syn_putByDate(OpHandle oh, String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        Object bk = bucketKey(key, date);
        if (bk instanceof Integer) {
            return (Integer) bk;
        }
        boolean exists = _byDate.containsKey(bk);
        if (pp == PutPolicy.ADD && exists) {
            return fail(ECode.ALREADY_EXIST);
        }
        if (pp == PutPolicy.UPDATE && !exists) {
            return fail(ECode.NOT_EXIST);
        }
        _byDate.put((String) bk, new ArrayList<Long>(tvalue));
        return 0;
    }

    @Override
    public synchronized int syn_removeByDate(OpHandle oh, String key, TDate date) {
        Object bk = bucketKey(key, date);
        if (bk instanceof Integer) {
            return (Integer) bk;
        }
        return _byDate.remove(bk) != null ? 0 : ECode.NOT_EXIST.getValue();
    }

    @Override
    public synchronized TValueResult getByDate(OpHandle oh, String key, TDate date) {
        Object bk = bucketKey(key, date);
        if (bk instanceof Integer) {
            return new TValueResult((Integer) bk);
        }
        return valueResult(_byDate.get(bk));
    }

    /** One entry per pair; a bucket after now makes the whole answer OVER_FLOW, else the first failure is the error. */
    @Override
    public synchronized TListDataByDateResult multiGetByDate(OpHandle oh, List<TPairKeyDate> listPairKeyDate) {
        List<TPairKeyDateValueResult> dataList = new ArrayList<TPairKeyDateValueResult>(listPairKeyDate.size());
        int error = 0;
        boolean overFlow = false;
        for (TPairKeyDate pair : listPairKeyDate) {
            TValueResult vr = getByDate(oh, pair.key, pair.date);
            TPairKeyDateValueResult entry = new TPairKeyDateValueResult(vr.error).setKeyDate(pair);
            dataList.add(vr.isSetValue() ? entry.setValue(vr.value) : entry);
            overFlow |= vr.error == fail(ECode.OVER_FLOW);
            error = error < 0 ? error : Math.min(vr.error, 0);
        }
        return new TListDataByDateResult(overFlow ? fail(ECode.OVER_FLOW) : error).setDataList(dataList);
    }

    // ----- N counters and by date: one-way and asynchronous forms
    @Override
    public void ow_increase(OpHandle oh, String key, long value, int counterIndex, boolean autoCreateKey) {
        syn_increase(oh, key, value, counterIndex, autoCreateKey);
    }

    @Override
    public void ow_decrease(OpHandle oh, String key, long value, int counterIndex) {
        syn_decrease(oh, key, value, counterIndex);
    }

    @Override
    public void ow_counts(OpHandle oh, String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        syn_counts(oh, key, indexValues, autoCreateKey);
    }

    @Override
    public void ow_multiCounts(OpHandle oh, List<TCountsParam> listParams, boolean autoCreateKey) {
        syn_multiCounts(oh, listParams, autoCreateKey);
    }

    @Override
    public void ow_increaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex, boolean autoCreateKey) {
        syn_increaseByDate(oh, key, dateType, value, counterIndex, autoCreateKey);
    }

    @Override
    public void ow_decreaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex) {
        syn_decreaseByDate(oh, key, dateType, value, counterIndex);
    }

    @Override
    public void ow_countsByDate(OpHandle oh, String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        syn_countsByDate(oh, key, dateType, indexValues, autoCreateKey);
    }

    @Override
    public void ow_multiCountsByDate(OpHandle oh, List<TCountsByDateParam> listParams, boolean autoCreateKey) {
        syn_multiCountsByDate(oh, listParams, autoCreateKey);
    }

    @Override
    public void ow_putByDate(OpHandle oh, String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        syn_putByDate(oh, key, date, tvalue, pp);
    }

    @Override
    public void ow_removeByDate(OpHandle oh, String key, TDate date) {
        syn_removeByDate(oh, key, date);
    }

    @Override
    public long increase(OpHandle oh, String key, long value, int counterIndex, boolean autoCreateKey) {
        syn_increase(oh, key, value, counterIndex, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long decrease(OpHandle oh, String key, long value, int counterIndex) {
        syn_decrease(oh, key, value, counterIndex);
        return nextSeq();
    }

    @Override
    public long counts(OpHandle oh, String key, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        syn_counts(oh, key, indexValues, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long multiCounts(OpHandle oh, List<TCountsParam> listParams, boolean autoCreateKey) {
        syn_multiCounts(oh, listParams, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long increaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex, boolean autoCreateKey) {
        syn_increaseByDate(oh, key, dateType, value, counterIndex, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long decreaseByDate(OpHandle oh, String key, byte dateType, long value, int counterIndex) {
        syn_decreaseByDate(oh, key, dateType, value, counterIndex);
        return nextSeq();
    }

    @Override
    public long countsByDate(OpHandle oh, String key, byte dateType, List<TPairIndexValue> indexValues, boolean autoCreateKey) {
        syn_countsByDate(oh, key, dateType, indexValues, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long multiCountsByDate(OpHandle oh, List<TCountsByDateParam> listParams, boolean autoCreateKey) {
        syn_multiCountsByDate(oh, listParams, autoCreateKey);
        return nextSeq();
    }

    @Override
    public long putByDate(OpHandle oh, String key, TDate date, List<Long> tvalue, PutPolicy pp) {
        syn_putByDate(oh, key, date, tvalue, pp);
        return nextSeq();
    }

    @Override
    public long removeByDate(OpHandle oh, String key, TDate date) {
        syn_removeByDate(oh, key, date);
        return nextSeq();
    }
}
