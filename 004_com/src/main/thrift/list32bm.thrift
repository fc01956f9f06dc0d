// Sets of i32 entries by i32 key, held as bitmaps (entries come back sorted).
include "zcommon.thrift"

namespace java com.quadeno.zing.list32bm.thrift

enum SetOp {
  C_AND = 1,
  C_OR = 2,
  C_XOR = 3,
  C_SUB = 4,
  C_NOT = 5
}

enum ChangeType {
  NONE = 0,
  ASSIGN_FIRST = 1,
  ASSIGN_SECOND = 2,
  NEW_KEY = 3
}

struct ChangeTypeOption {
  1: required ChangeType changeType,
  2: optional i32 newKey,
  3: optional zcommon.PutPolicy policy
}

struct TValue {
  1: optional list<i32> entries
}

struct TData {
  1: required i32 first,
  2: required TValue second
}

struct TPairKey {
  1: required i32 first,
  2: required i32 second
}

struct TKeyEntry {
  1: required i32 key,
  2: required i32 entry
}

struct TValueResult {
  1: required i32 error,
  2: optional TValue value
}

struct TEntryResult {
  1: required i32 error,
  2: optional i32 value
}

struct TByteArrResult {
  1: required i32 error,
  2: optional binary value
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

struct TMapCountResult {
  1: required i32 error,
  2: optional map<i32, i32> dataMap,
  3: optional map<i32, i32> errorMap
}

struct TListKeyResult {
  1: required i32 error,
  2: optional list<i32> keys,
  3: optional map<i32, i32> errorMap
}

struct TByteArrMapDataResult {
  1: required i32 error,
  2: optional map<i32, binary> dataMap,
  3: optional map<i32, i32> errorMap
}

service List32bmService extends zcommon.ZBaseService {
  oneway void ow_put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  oneway void ow_remove(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_load(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_swapKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: bool swapNull),
  oneway void ow_copyKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  oneway void ow_multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  oneway void ow_multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  oneway void ow_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  oneway void ow_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  oneway void ow_removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  oneway void ow_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i64 remove(1: zcommon.OpHandle oh, 2: i32 key),
  i64 load(1: zcommon.OpHandle oh, 2: i32 key),
  i64 swapKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: bool swapNull),
  i64 copyKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  i64 multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i64 multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  i64 multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i64 removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  i64 multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  i32 syn_put(1: zcommon.OpHandle oh, 2: i32 key, 3: TValue tvalue, 4: zcommon.PutPolicy pp),
  i32 syn_remove(1: zcommon.OpHandle oh, 2: i32 key),
  TValueResult syn_pop(1: zcommon.OpHandle oh, 2: i32 key),
  i32 syn_load(1: zcommon.OpHandle oh, 2: i32 key),
  i32 syn_swapKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: bool swapNull),
  i32 syn_copyKey(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: zcommon.PutPolicy policy, 5: bool remIfNull),
  TMapErrorResult syn_multiPut(1: zcommon.OpHandle oh, 2: list<TData> listData, 3: zcommon.PutPolicy pp),
  TMapErrorResult syn_multiRemove(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapDataResult syn_multiPop(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapErrorResult syn_multiLoad(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapErrorResult syn_multiSwapKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: bool swapNull),
  TMapErrorResult syn_multiCopyKey(1: zcommon.OpHandle oh, 2: list<TPairKey> listPairKey, 3: zcommon.PutPolicy policy, 4: bool remIfNull),
  i32 syn_removeCache(1: zcommon.OpHandle oh, 2: i32 key),
  TMapErrorResult syn_multiRemoveCache(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TValueResult get(1: zcommon.OpHandle oh, 2: i32 key),
  i32 exist(1: zcommon.OpHandle oh, 2: i32 key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<i32> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: i32 key, 3: bool useCache),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<i32> listKey, 3: bool useCache),
  oneway void ow_putEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  oneway void ow_multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  oneway void ow_removeEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  oneway void ow_multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  i64 putEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  i64 multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  i64 removeEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  i64 multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  i32 syn_putEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  TMapErrorResult syn_multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  i32 syn_removeEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  TMapErrorResult syn_multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry),
  TValueResult getSlice(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 pos, 4: i32 count),
  TValueResult rgetSlice(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 pos, 4: i32 count),
  TValueResult getSliceFrom(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry, 4: i32 pos, 5: i32 count),
  TValueResult rgetSliceFrom(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry, 4: i32 pos, 5: i32 count),
  i32 hasEntry(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry),
  i32 getCountEntries(1: zcommon.OpHandle oh, 2: i32 key),
  TValueResult getSliceGreaterFrom(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry, 4: i32 count, 5: i32 beforeCount),
  TEntryResult getNextEntryFrom(1: zcommon.OpHandle oh, 2: i32 key, 3: i32 entry, 4: i32 pos, 5: i32 count),
  TMapDataResult multiGetSlice(1: zcommon.OpHandle oh, 2: list<i32> keys, 3: i32 pos, 4: i32 count),
  TMapDataResult rmultiGetSlice(1: zcommon.OpHandle oh, 2: list<i32> keys, 3: i32 pos, 4: i32 count),
  TValueResult hasEntries(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries),
  TMapCountResult multiGetCountEntries(1: zcommon.OpHandle oh, 2: list<i32> keys),
  TListKeyResult hasEntryInKeys(1: zcommon.OpHandle oh, 2: i32 entry, 3: list<i32> keys),
  oneway void ow_combin(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op),
  oneway void ow_combinWithL32(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op),
  oneway void ow_combinKeys(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op),
  oneway void ow_operatV2(1: zcommon.OpHandle oh, 2: i32 key, 3: SetOp op, 4: ChangeTypeOption changeTypeOption),
  oneway void ow_combinV2(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  oneway void ow_combinWithL32V2(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  oneway void ow_combinKeysV2(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  oneway void ow_putAsByteArray(1: zcommon.OpHandle oh, 2: i32 key, 3: binary baValue, 4: zcommon.PutPolicy pp),
  i64 combin(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op),
  i64 combinWithL32(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op),
  i64 combinKeys(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op),
  i64 operatV2(1: zcommon.OpHandle oh, 2: i32 key, 3: SetOp op, 4: ChangeTypeOption changeTypeOption),
  i64 combinV2(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  i64 combinWithL32V2(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  i64 combinKeysV2(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op, 5: ChangeTypeOption changeTypeOption),
  i64 putAsByteArray(1: zcommon.OpHandle oh, 2: i32 key, 3: binary baValue, 4: zcommon.PutPolicy pp),
  TByteArrResult syn_combin(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op, 5: bool assignBack),
  TValueResult syn_combinWithL32(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op, 5: bool assignBack),
  TByteArrResult syn_combinKeys(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op, 5: bool assignBack),
  TByteArrResult syn_operatV2(1: zcommon.OpHandle oh, 2: i32 key, 3: SetOp op, 4: bool needReturn, 5: ChangeTypeOption changeTypeOption),
  TByteArrResult syn_combinV2(1: zcommon.OpHandle oh, 2: i32 key, 3: binary ba, 4: SetOp op, 5: bool needReturn, 6: ChangeTypeOption changeTypeOption),
  TValueResult syn_combinWithL32V2(1: zcommon.OpHandle oh, 2: i32 key, 3: list<i32> entries, 4: SetOp op, 5: bool needReturn, 6: ChangeTypeOption changeTypeOption),
  TByteArrResult syn_combinKeysV2(1: zcommon.OpHandle oh, 2: i32 key1, 3: i32 key2, 4: SetOp op, 5: bool needReturn, 6: ChangeTypeOption changeTypeOption),
  i32 syn_putAsByteArray(1: zcommon.OpHandle oh, 2: i32 key, 3: binary baValue, 4: zcommon.PutPolicy pp),
  TByteArrResult getAsByteArray(1: zcommon.OpHandle oh, 2: i32 key),
  TByteArrMapDataResult multiGetAsByteArray(1: zcommon.OpHandle oh, 2: list<i32> keys),
  TValueResult transByteArray(1: binary ba),
  TMapDataResult multiTransByteArray(1: map<i32, binary> dataMap)
}
