// Registered services (TValue and TValueFields are the built copies) and their sessions.
include "zcommon.thrift"
include "include/servicesmon_kept.thrift"

namespace java com.quadeno.zing.servicesmon.thrift

struct TData {
  1: required string first,
  2: required servicesmon_kept.TValue second
}

struct TValueResult {
  1: required i32 error,
  2: optional servicesmon_kept.TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<string, servicesmon_kept.TValue> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

struct TSessionResult {
  1: required i32 error,
  2: optional i64 session
}

service ServicesMonService extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue),
  oneway void ow_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  oneway void ow_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmon_kept.TValue tvalue),
  i64 put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: string key),
  i64 load(1: zcommon.OpHandle oh, 2: string key),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 removeCache(1: zcommon.OpHandle oh, 2: string key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue),
  i64 multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  i64 multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmon_kept.TValue tvalue),
  i32 syn_put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: string key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: string key),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: string key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i32 syn_setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValue tvalue),
  TMapErrorResult syn_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  TMapErrorResult syn_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmon_kept.TValue tvalue),
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool bln),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool bln),
  TValueResult getFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValueFields tvf),
  TMapDataResult multiGetFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmon_kept.TValueFields tvf),
  TValueResult getCacheFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmon_kept.TValueFields tvf, 4: bool bln),
  TMapDataResult multiGetCacheFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmon_kept.TValueFields tvf, 4: bool bln),
  i64 regService(1: servicesmon_kept.TValue tvalue),
  i64 reregService(1: servicesmon_kept.TValue tvalue),
  i64 unregService(1: i64 session),
  i64 pingService(1: i64 session),
  TSessionResult syn_regService(1: servicesmon_kept.TValue tvalue),
  TSessionResult syn_reregService(1: servicesmon_kept.TValue tvalue),
  i32 syn_unregService(1: i64 session),
  i32 syn_pingService(1: i64 session)
}
