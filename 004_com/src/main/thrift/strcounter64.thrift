// Counters by string key.
include "zcommon.thrift"

namespace java com.quadeno.zing.strcounter64.thrift

struct TData {
  1: required string first,
  2: required i64 second
}

struct TPairKey {
  1: required string first,
  2: required string second
}

struct TValueResult {
  1: required i32 error,
  2: optional i64 value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<string, i64> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

// Queue job of StrCounter64ClientWithQueue (not sent to the service).
struct TStrCounter64Job {
  1: required string key,
  2: required i64 value
}

service StrCounter64Service extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: string key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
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
  i64 put(1: zcommon.OpHandle oh, 2: string key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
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
  i32 syn_put(1: zcommon.OpHandle oh, 2: string key, 3: i64 tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: string key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_swapKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: bool swapNull),
  i32 syn_copyKey(1: zcommon.OpHandle oh, 2: string key1, 3: string key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult syn_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  TMapErrorResult syn_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: string key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool bln),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool bln),
  oneway void ow_increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  oneway void ow_increaseWithCreateKey(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  oneway void ow_decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  i64 increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  i64 increaseWithCreateKey(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  i64 decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  TValueResult syn_increase(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  TValueResult syn_increaseWithCreateKey(1: zcommon.OpHandle oh, 2: string key, 3: i64 value),
  TValueResult syn_decrease(1: zcommon.OpHandle oh, 2: string key, 3: i64 value)
}
