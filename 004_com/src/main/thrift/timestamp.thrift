// Last-seen timestamps by user id, and the online/idle state of a user's friends.
include "zcommon.thrift"

namespace java com.quadeno.zing.timestamp.thrift

struct TValue {
  1: optional i64 timestamp,
  2: optional i32 status
}

// Which TValue fields a read or setFields touches.
struct TValueFields {
  1: bool timestamp,
  2: bool status
}

struct TData {
  1: required i32 first,
  2: required TValue second
}

struct TValueResult {
  1: required i32 error,
  2: optional TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<i32, TValue> dataMap,
  3: optional map<i32, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<i32, i32> errorMap
}

struct TTDataResult {
  1: required i32 error,
  2: optional i64 data
}

struct TTListIDResult {
  1: required i32 error,
  2: optional list<i32> ids
}

struct TTListOnlineIdleResult {
  1: required i32 error,
  2: optional list<i32> onlineIds,
  3: optional list<i32> idleIds
}

struct TTMapDataResult {
  1: required i32 error,
  2: optional map<i32, i64> data
}

service TimestampService extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  oneway void ow_setFields(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue),
  oneway void ow_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  oneway void ow_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: TValue tvalue),
  i64 put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: i32 key),
  i64 load(1: zcommon.OpHandle oh, 2: i32 key),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 setFields(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue),
  i64 multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  i64 multiSetSameFields(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: TValue tvalue),
  i32 syn_put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: i32 key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: i32 key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: i32 key),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i32 syn_setFields(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue),
  TMapErrorResult syn_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  TMapErrorResult syn_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: TValue tvalue),
  TValueResult get(1: zcommon.OpHandle oh, 2: i32 key),
  i32 exist(1: zcommon.OpHandle oh, 2: i32 key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: i32 key, 3: bool flag),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: bool flag),
  TValueResult getFields(1: zcommon.OpHandle oh, 2: i32 key, 3: TValueFields tvf),
  TMapDataResult multiGetFields(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: TValueFields tvf),
  TValueResult getCacheFields(1: zcommon.OpHandle oh, 2: i32 key, 3: TValueFields tvf, 4: bool changeTime),
  TMapDataResult multiGetCacheFields(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: TValueFields tvf, 4: bool changeTime),
  void forceSetData(1: i32 key, 2: i64 value),
  void setData(1: i32 key, 2: i64 value),
  void forceMultiSetData(1: map<i32, i64> mapData),
  void multiSetData(1: map<i32, i64> mapData),
  TTDataResult getData(1: i32 id),
  TTDataResult getDataByTimespan(1: i32 id, 2: i64 timespan),
  TTDataResult getDataByTimestamp(1: i32 id, 2: i64 timestamp),
  TTListIDResult getFriendsOnline(1: i32 id),
  TTListOnlineIdleResult getFriendsOnlineIdle(1: i32 id),
  TTMapDataResult multiGetData(1: list<i32> listId),
  TTMapDataResult multiGetDataByTimespan(1: list<i32> listId, 2: i64 timespan),
  TTMapDataResult multiGetDataByTimestamp(1: list<i32> listId, 2: i64 timestamp)
}
