// N counters per string key (a list of i64 indexed by counter), also kept by date
// (month, week, day, hour buckets).
include "zcommon.thrift"
include "../../../../018_thrift/src/main/thrift/include/strncounter64_kept.thrift"

namespace java com.quadeno.zing.strncounter64.thrift

struct TData {
  1: required strncounter64_kept.TKey first,
  2: required strncounter64_kept.TValue second
}

struct TPairKey {
  1: required strncounter64_kept.TKey first,
  2: required strncounter64_kept.TKey second
}

struct TValueResult {
  1: required i32 error,
  2: optional strncounter64_kept.TValue value
}

// Bit flags: a dateType i8 ORs the levels to count; a TDate names one level.
enum DateTimeBitField {
  MONTH = 1,
  WEEK_IN_YEAR = 2,
  DAY_IN_MONTH = 4,
  HOUR = 8
}

// year: the year's last digit; month and hour count from 1; -1 means the current one.
struct TDate {
  1: i8 year,
  2: i8 month,
  3: i8 weekInYear,
  4: i8 dayInMonth,
  5: i8 hour,
  6: DateTimeBitField dateLevel
}

struct TPairIndexValue {
  1: required i32 index,
  2: required i64 value
}

struct TCountsParam {
  1: required string key,
  2: required list<TPairIndexValue> indexValues
}

struct TCountsByDateParam {
  1: string key,
  2: i8 dateType,
  3: list<TPairIndexValue> indexValues
}

struct TPairKeyDate {
  1: required string key,
  2: required TDate date
}

struct TPairKeyDateValueResult {
  1: required i32 error,
  2: optional TPairKeyDate keyDate,
  3: optional strncounter64_kept.TValue value
}

struct TListDataByDateResult {
  1: required i32 error,
  2: optional list<TPairKeyDateValueResult> dataList
}

// Queue jobs of the WithQueue and ByDateWithQueue clients (not sent to the service).
struct TStrNCounter64Job {
  1: required string key,
  2: required i64 value,
  3: required i32 counterIndex
}

struct TStrNCounter64ByDateJob {
  1: required string key,
  2: required bool cntMonth,
  3: required bool cntWeek,
  4: required bool cntDay,
  5: required bool cntHour,
  6: required i64 value,
  7: required i32 counterIndex
}

service StrNCounter64Service extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: string key, 3: strncounter64_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_swapKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: bool swapNull),
  oneway void ow_copyKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  oneway void ow_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 put(1: zcommon.OpHandle oh, 2: string key, 3: strncounter64_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: string key),
  i64 load(1: zcommon.OpHandle oh, 2: string key),
  i64 swapKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: bool swapNull),
  i64 copyKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  i64 multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i64 removeCache(1: zcommon.OpHandle oh, 2: string key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i32 syn_put(1: zcommon.OpHandle oh, 2: string key, 3: strncounter64_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: string key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_swapKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: bool swapNull),
  i32 syn_copyKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  strncounter64_kept.TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  strncounter64_kept.TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  strncounter64_kept.TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<string> listKey),
  strncounter64_kept.TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  strncounter64_kept.TMapErrorResult syn_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  strncounter64_kept.TMapErrorResult syn_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: string key),
  strncounter64_kept.TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  strncounter64_kept.TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  strncounter64_kept.TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool bln),
  strncounter64_kept.TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool bln),
  oneway void ow_increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex, 5: bool autoCreateKey),
  oneway void ow_decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex),
  oneway void ow_counts(1: zcommon.OpHandle oh, 2: string key, 3: list<TPairIndexValue> indexValues, 4: bool autoCreateKey),
  oneway void ow_multiCounts(1: zcommon.OpHandle oh, 2: list<TCountsParam> listParams, 3: bool autoCreateKey),
  oneway void ow_increaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex, 6: bool autoCreateKey),
  oneway void ow_decreaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex),
  oneway void ow_countsByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: list<TPairIndexValue> indexValues, 5: bool autoCreateKey),
  oneway void ow_multiCountsByDate(1: zcommon.OpHandle oh, 2: list<TCountsByDateParam> listParams, 3: bool autoCreateKey),
  oneway void ow_putByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date, 4: strncounter64_kept.TValue tvalue, 5: zcommon.PutPolicy pp),
  oneway void ow_removeByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date),
  i64 increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex, 5: bool autoCreateKey),
  i64 decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex),
  i64 counts(1: zcommon.OpHandle oh, 2: string key, 3: list<TPairIndexValue> indexValues, 4: bool autoCreateKey),
  i64 multiCounts(1: zcommon.OpHandle oh, 2: list<TCountsParam> listParams, 3: bool autoCreateKey),
  i64 increaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex, 6: bool autoCreateKey),
  i64 decreaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex),
  i64 countsByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: list<TPairIndexValue> indexValues, 5: bool autoCreateKey),
  i64 multiCountsByDate(1: zcommon.OpHandle oh, 2: list<TCountsByDateParam> listParams, 3: bool autoCreateKey),
  i64 putByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date, 4: strncounter64_kept.TValue tvalue, 5: zcommon.PutPolicy pp),
  i64 removeByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date),
  TValueResult syn_increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex, 5: bool autoCreateKey),
  TValueResult syn_decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value, 4: i32 counterIndex),
  TValueResult syn_counts(1: zcommon.OpHandle oh, 2: string key, 3: list<TPairIndexValue> indexValues, 4: bool autoCreateKey),
  strncounter64_kept.TMapDataResult syn_multiCounts(1: zcommon.OpHandle oh, 2: list<TCountsParam> listParams, 3: bool autoCreateKey),
  strncounter64_kept.TMapDataResult syn_increaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex, 6: bool autoCreateKey),
  strncounter64_kept.TMapDataResult syn_decreaseByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: i64 value, 5: i32 counterIndex),
  strncounter64_kept.TMapDataResult syn_countsByDate(1: zcommon.OpHandle oh, 2: string key, 3: i8 dateType, 4: list<TPairIndexValue> indexValues, 5: bool autoCreateKey),
  strncounter64_kept.TMapDataResult syn_multiCountsByDate(1: zcommon.OpHandle oh, 2: list<TCountsByDateParam> listParams, 3: bool autoCreateKey),
  i32 syn_putByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date, 4: strncounter64_kept.TValue tvalue, 5: zcommon.PutPolicy pp),
  i32 syn_removeByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date),
  TValueResult getByDate(1: zcommon.OpHandle oh, 2: string key, 3: TDate date),
  TListDataByDateResult multiGetByDate(1: zcommon.OpHandle oh, 2: list<TPairKeyDate> listPairKeyDate)
}
