// Values (a flag and data bytes) by binary key.
include "zcommon.thrift"
include "include/zidb_kept.thrift"

namespace java com.quadeno.zing.zidb.thrift

// TPairKey is the built copy (023_thrift), declared in include/zidb_kept.thrift.

struct TValue {
  1: optional i32 flag,
  2: optional binary data
}

// Which TValue fields a read or setFields touches.
struct TValueFields {
  1: bool flag,
  2: bool data
}

struct TData {
  1: required zidb_kept.TKey first,
  2: required TValue second
}

struct TValueResult {
  1: required i32 error,
  2: optional TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<zidb_kept.TKey, TValue> dataMap,
  3: optional map<zidb_kept.TKey, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<zidb_kept.TKey, i32> errorMap
}

service ZiDBService extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  oneway void ow_swapKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: bool swapNull),
  oneway void ow_copyKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  oneway void ow_multiSwapKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: bool swapNull),
  oneway void ow_multiCopyKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  oneway void ow_setFields(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue),
  oneway void ow_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  oneway void ow_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: TValue tvalue),
  i64 put(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i64 load(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i64 swapKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: bool swapNull),
  i64 copyKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  i64 multiSwapKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: bool swapNull),
  i64 multiCopyKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i64 removeCache(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  i64 setFields(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue),
  i64 multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  i64 multiSetSameFields(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: TValue tvalue),
  i32 syn_put(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i32 syn_swapKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: bool swapNull),
  i32 syn_copyKey(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key1, 3: zidb_kept.TKey key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  TMapErrorResult syn_multiSwapKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: bool swapNull),
  TMapErrorResult syn_multiCopyKey(1: zcommon.OpHandle oh, 2: list<zidb_kept.TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  i32 syn_setFields(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValue tvalue),
  TMapErrorResult syn_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  TMapErrorResult syn_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: TValue tvalue),
  TValueResult get(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  i32 exist(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: bool bln),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: bool bln),
  TValueResult getFields(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValueFields tvf),
  TMapDataResult multiGetFields(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: TValueFields tvf),
  TValueResult getCacheFields(1: zcommon.OpHandle oh, 2: zidb_kept.TKey key, 3: TValueFields tvf, 4: bool bln),
  TMapDataResult multiGetCacheFields(1: zcommon.OpHandle oh, 2: list<zidb_kept.TKey> listKey, 3: TValueFields tvf, 4: bool bln)
}
