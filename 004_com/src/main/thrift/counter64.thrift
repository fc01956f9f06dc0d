// Counters by 64-bit key.
include "zcommon.thrift"

namespace java com.quadeno.zing.counter64.thrift

struct TData {
  1: required i64 first,
  2: required i64 second
}

struct TPairKey {
  1: required i64 first,
  2: required i64 second
}

struct TValueResult {
  1: required i32 error,
  2: optional i64 value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<i64, i64> dataMap,
  3: optional map<i64, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<i64, i32> errorMap
}

// Queue job of Counter64ClientWithQueue (not sent to the service).
struct TCounter64Job {
  1: required i64 key,
  2: required i64 value
}

service Counter64Service extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: i64 key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: i64 key),
  oneway void ow_swapKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: bool swapNull),
  oneway void ow_copyKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  oneway void ow_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  oneway void ow_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: i64 key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  i64 put(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: i64 key),
  i64 load(1: zcommon.OpHandle oh, 2: i64 key),
  i64 swapKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: bool swapNull),
  i64 copyKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  i64 multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  i64 multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i64 removeCache(1: zcommon.OpHandle oh, 2: i64 key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  i32 syn_put(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: i64 key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: i64 key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: i64 key),
  i32 syn_swapKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: bool swapNull),
  i32 syn_copyKey(1: zcommon.OpHandle oh, 2: i64 key1, 3: i64 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TMapErrorResult syn_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  TMapErrorResult syn_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: i64 key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TValueResult get(1: zcommon.OpHandle oh, 2: i64 key),
  i32 exist(1: zcommon.OpHandle oh, 2: i64 key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<i64> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: i64 key, 3: bool flag),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<i64> listKey, 3: bool flag),
  oneway void ow_increase(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  oneway void ow_increaseWithCreateKey(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  oneway void ow_decrease(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  i64 increase(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  i64 increaseWithCreateKey(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  i64 decrease(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  TValueResult syn_increase(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  TValueResult syn_increaseWithCreateKey(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value),
  TValueResult syn_decrease(1: zcommon.OpHandle oh, 2: i64 key, 3: i64 value)
}
