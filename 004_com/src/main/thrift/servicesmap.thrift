// The services map: named keys whose values list service addresses, with a change sequence
// that agents poll (ServicesMapAgent) and the agents the server knows of.
include "zcommon.thrift"
include "../../../../019_thrift/src/main/thrift/wtcommon.thrift"
include "../../../../016_thrift/src/main/thrift/servicesmap_types.thrift"
include "../../../../016_thrift/src/main/thrift/include/servicesmap_kept.thrift"

namespace java com.quadeno.zing.servicesmap.thrift

enum AgentStatus {
  INACTIVE = 0,
  ACTIVE = 1
}

// Which TValue fields getFields/setFields touch.
struct TValueFields {
  1: optional bool desc,
  2: optional bool extraInfo,
  3: optional bool services
}

struct TData {
  1: required string first,
  2: required servicesmap_types.TValue second
}

struct TValueResult {
  1: required i32 error,
  2: optional servicesmap_types.TValue value
}

struct TValue1Result {
  1: required i32 error,
  2: optional servicesmap_types.TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<string, servicesmap_types.TValue> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapData1Result {
  1: required i32 error,
  2: optional map<string, servicesmap_types.TValue> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

struct TConnInfoResult {
  1: required i32 error,
  2: optional wtcommon.TConnInfo value
}

struct TMapConnInfoResult {
  1: required i32 error,
  2: optional map<string, wtcommon.TConnInfo> dataMap,
  3: optional map<string, i32> errorMap
}

struct TSetKeyResult {
  1: required i32 error,
  2: optional set<string> value
}

struct TAgentInfo {
  1: required string name,
  2: required string address,
  3: required list<string> keys,
  4: required i64 lastDtUpdate,
  5: required AgentStatus status,
  6: required i32 syncPeriod
}

struct TAgentInfoResult {
  1: required i32 error,
  2: optional TAgentInfo value
}

struct TMapAgentHandleResult {
  1: required i32 error,
  2: optional map<i64, TAgentInfo> dataMap
}

struct TRegisterInfo {
  1: required i32 error,
  2: required i64 agentId,
  3: required i64 dtUpdate,
  4: required i32 syncPeriod
}

service ServicesMapService extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: string key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  oneway void ow_setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue),
  oneway void ow_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  oneway void ow_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmap_types.TValue tvalue),
  i64 put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: string key),
  i64 load(1: zcommon.OpHandle oh, 2: string key),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 removeCache(1: zcommon.OpHandle oh, 2: string key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i64 setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue),
  i64 multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  i64 multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmap_types.TValue tvalue),
  i32 syn_put(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: string key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: string key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: string key),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: string key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<string> listKey),
  i32 syn_setFields(1: zcommon.OpHandle oh, 2: string key, 3: servicesmap_types.TValue tvalue),
  TMapErrorResult syn_multiSetFields(1: zcommon.OpHandle oh, 2: list<TData> listData),
  TMapErrorResult syn_multiSetSameFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: servicesmap_types.TValue tvalue),
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool cache),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool cache),
  TValueResult getFields(1: zcommon.OpHandle oh, 2: string key, 3: TValueFields valueFields),
  TMapDataResult multiGetFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValueFields valueFields),
  TValueResult getCacheFields(1: zcommon.OpHandle oh, 2: string key, 3: TValueFields valueFields, 4: bool cache),
  TMapDataResult multiGetCacheFields(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: TValueFields valueFields, 4: bool cache),
  TValue1Result get1(1: zcommon.OpHandle oh, 2: string key),
  TMapData1Result multiGet1(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TConnInfoResult getConnInfo(1: zcommon.OpHandle oh, 2: string key),
  TMapConnInfoResult multiGetConnInfo(1: zcommon.OpHandle oh, 2: list<string> listKey),
  servicesmap_kept.TMapChangeResult multiGetChange(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: i64 dt),
  servicesmap_kept.TMapChangeResult multiGetFullChange(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: i64 dt),
  TRegisterInfo registerAgent(1: zcommon.OpHandle oh, 2: TAgentInfo agentInfo),
  i32 unRegisterAgent(1: i64 agentId, 2: zcommon.OpHandle oh),
  TMapAgentHandleResult getActiveAgents(1: zcommon.OpHandle oh),
  TAgentInfoResult getAgentInfo(1: zcommon.OpHandle oh, 2: i64 agentId),
  TMapAgentHandleResult getFirstAgents(1: zcommon.OpHandle oh, 2: i32 count),
  TMapAgentHandleResult getNextAgents(1: zcommon.OpHandle oh, 2: i64 agentId, 3: i32 count),
  i32 getAgentCount(1: zcommon.OpHandle oh),
  TSetKeyResult getFirstKeys(1: zcommon.OpHandle oh, 2: i32 count),
  TSetKeyResult getNextKeys(1: zcommon.OpHandle oh, 2: string key, 3: i32 count),
  i32 getKeyCount(1: zcommon.OpHandle oh)
}
