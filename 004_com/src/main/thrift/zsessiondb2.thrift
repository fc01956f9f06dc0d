// Login sessions by id, kept per user key.
include "zcommon.thrift"

namespace java com.quadeno.zing.zsessiondb2.thrift

// The callers build it empty and pass it through; they name no field.
struct TValue {
}

// Which TValue fields a read or setFields touches.
struct TValueFields {
}

struct TData {
  1: required string first,
  2: required TValue second
}

struct TPairKey {
  1: required string first,
  2: required string second
}

struct TValueResult {
  1: required i32 error,
  2: optional TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<string, TValue> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

enum ZSessionDB2Version {
  VERSION_1,
  VERSION_2
}

enum CreateSessionType {
  NORMAL,
  FROM_APP
}

enum GetSessionType {
  NORMAL,
  CHECK_IP,
  CHECK_BROWSER,
  CHECK_IP_BROWSER,
  CHECK_ALL,
  SRC_LOGIN
}

enum RemoveSessionType {
  NORMAL,
  CLEAR_ALL
}

struct ZSession {
  1: optional i32 uin,
  2: optional i32 uid,
  3: optional string userName,
  4: optional string userIp,
  5: optional string userAgent,
  6: optional bool longSession,
  7: optional i16 srcLogin,
  8: optional string srcId,
  9: optional i16 loginFrom,
  10: optional i32 appId
}

struct ZSessionCreatingInfo {
  1: required CreateSessionType type,
  2: required ZSessionDB2Version version,
  3: optional ZSession sessionInfo
}

struct ZSessionGettingInfo {
  1: required GetSessionType type,
  2: required ZSessionDB2Version version,
  3: optional string sessionId,
  4: optional ZSession checkingInfo
}

struct ZSessionRemovingInfo {
  1: required RemoveSessionType type,
  2: required ZSessionDB2Version version,
  3: optional string sessionId,
  4: optional i32 uid,
  5: optional i32 appId
}

struct ZSessionIDResult {
  1: required i32 error,
  2: optional string sessionId
}

struct ZSessionResult {
  1: required i32 error,
  2: optional ZSession session
}

service ZSessionDB2Service extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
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
  oneway void ow_setFields(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue),
  oneway void ow_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  oneway void ow_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValue tvalue),
  i64 put(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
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
  i64 setFields(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue),
  i64 multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  i64 multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValue tvalue),
  i32 syn_put(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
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
  i32 syn_setFields(1: zcommon.OpHandle oh, 2: string key, 3: TValue tvalue),
  TMapErrorResult syn_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  TMapErrorResult syn_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValue tvalue),
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool flag),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool flag),
  TValueResult getFields(1: zcommon.OpHandle oh, 2: string key, 3: TValueFields tvf),
  TMapDataResult multiGetFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValueFields tvf),
  TValueResult getCacheFields(1: zcommon.OpHandle oh, 2: string key, 3: TValueFields tvf, 4: bool flag),
  TMapDataResult multiGetCacheFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValueFields tvf, 4: bool flag),
  oneway void ow_removeSession(1: zcommon.OpHandle oh, 2: ZSessionRemovingInfo info),
  i64 removeSession(1: zcommon.OpHandle oh, 2: ZSessionRemovingInfo info),
  ZSessionIDResult syn_createSession(1: zcommon.OpHandle oh, 2: ZSessionCreatingInfo info),
  i32 syn_removeSession(1: zcommon.OpHandle oh, 2: ZSessionRemovingInfo info),
  ZSessionResult getSession(1: zcommon.OpHandle oh, 2: ZSessionGettingInfo info)
}
