// Lists of i32 entries by string key.
include "zcommon.thrift"

namespace java com.quadeno.zing.strlist32.thrift

// The callers pass these through and name no value.
enum FindMed {
}

enum PutEntryOption {
}

enum SortDir {
}

struct TValue {
  1: optional list<i32> entries
}

struct TData {
  1: required string first,
  2: required TValue second
}

struct TPairKey {
  1: required string first,
  2: required string second
}

struct TKeyEntry {
  1: required string key,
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

struct TMapDataResult {
  1: required i32 error,
  2: optional map<string, TValue> dataMap,
  3: optional map<string, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

struct TMapCountResult {
  1: required i32 error,
  2: optional map<string, i32> dataMap,
  3: optional map<string, i32> errorMap
}

struct TListKeyResult {
  1: required i32 error,
  2: optional list<string> keys,
  3: optional map<string, i32> errorMap
}

service StrList32Service extends zcommon.ZBaseService {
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
  TValueResult get(1: zcommon.OpHandle oh, 2: string key),
  i32 exist(1: zcommon.OpHandle oh, 2: string key),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<string> listKey),
  TValueResult getCache(1: zcommon.OpHandle oh, 2: string key, 3: bool flag),
  TMapDataResult multiGetCache(1: zcommon.OpHandle oh, 2: list<string> listKey, 3: bool flag),
  oneway void ow_putEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: PutEntryOption option),
  oneway void ow_multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: PutEntryOption option),
  oneway void ow_removeEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: FindMed medFind),
  oneway void ow_multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: FindMed medFind),
  oneway void ow_sort(1: zcommon.OpHandle oh, 2: string key, 3: SortDir sortDir),
  oneway void ow_multiSort(1: zcommon.OpHandle oh, 2: list<string> keys, 3: SortDir sortDir),
  oneway void ow_putEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 pos, 5: bool isUpdate),
  oneway void ow_removeEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos),
  i64 putEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: PutEntryOption option),
  i64 multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: PutEntryOption option),
  i64 removeEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: FindMed medFind),
  i64 multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: FindMed medFind),
  i64 sort(1: zcommon.OpHandle oh, 2: string key, 3: SortDir sortDir),
  i64 multiSort(1: zcommon.OpHandle oh, 2: list<string> keys, 3: SortDir sortDir),
  i64 putEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 pos, 5: bool isUpdate),
  i64 removeEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos),
  i32 syn_putEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: PutEntryOption option),
  TMapErrorResult syn_multiPutEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: PutEntryOption option),
  i32 syn_removeEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: FindMed medFind),
  TMapErrorResult syn_multiRemoveEntry(1: zcommon.OpHandle oh, 2: list<TKeyEntry> listKeyEntry, 3: FindMed medFind),
  i32 syn_sort(1: zcommon.OpHandle oh, 2: string key, 3: SortDir sortDir),
  TMapErrorResult syn_multiSort(1: zcommon.OpHandle oh, 2: list<string> keys, 3: SortDir sortDir),
  i32 syn_putEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 pos, 5: bool isUpdate),
  i32 syn_removeEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos),
  TEntryResult syn_popEntryAt(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos),
  TValueResult getSlice(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos, 4: i32 count),
  TValueResult rgetSlice(1: zcommon.OpHandle oh, 2: string key, 3: i32 pos, 4: i32 count),
  TValueResult getSliceFrom(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 pos, 5: i32 count),
  TValueResult rgetSliceFrom(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 pos, 5: i32 count),
  i32 hasEntry(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry),
  i32 getCountEntries(1: zcommon.OpHandle oh, 2: string key),
  TValueResult getSliceGreaterFrom(1: zcommon.OpHandle oh, 2: string key, 3: i32 entry, 4: i32 count, 5: i32 beforeCount),
  TMapDataResult multiGetSlice(1: zcommon.OpHandle oh, 2: list<string> keys, 3: i32 pos, 4: i32 count),
  TMapDataResult rmultiGetSlice(1: zcommon.OpHandle oh, 2: list<string> keys, 3: i32 pos, 4: i32 count),
  TValueResult hasEntries(1: zcommon.OpHandle oh, 2: string key, 3: list<i32> entries),
  TMapCountResult multiGetCountEntries(1: zcommon.OpHandle oh, 2: list<string> keys),
  TListKeyResult hasEntryInKeys(1: zcommon.OpHandle oh, 2: i32 entry, 3: list<string> keys)
}
