// Bit maps: one bit per 64-bit id (get/set/tog), per binary key (BitMapService *b calls) and
// per string key (StrBitMapService).
include "zcommon.thrift"
include "../../../../005_thrift/src/main/thrift/bitmap_types.thrift"
include "../../../../005_thrift/src/main/thrift/include/bitmap_kept.thrift"

namespace java com.quadeno.zing.bitmap.thrift

struct TData {
  1: required i64 first,
  2: required bool second
}

struct TBinData {
  1: required bitmap_types.TBinKey first,
  2: required bool second
}

struct TStrData {
  1: required string first,
  2: required bool second
}

struct TValueResult {
  1: required i32 error,
  2: optional bool value
}

struct TMBValueResult {
  1: required i32 error,
  2: optional bitmap_types.TMBValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<i64, bool> dataMap,
  3: optional map<i64, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<i64, i32> errorMap
}

struct TMapBinErrorResult {
  1: required i32 error,
  2: optional map<bitmap_types.TBinKey, i32> errorMap
}

struct TMapStrErrorResult {
  1: required i32 error,
  2: optional map<string, i32> errorMap
}

struct TMapStrMBDataResult {
  1: required i32 error,
  2: optional map<string, bitmap_types.TMBValue> dataMap,
  3: optional map<string, i32> errorMap
}

service BitMapService extends zcommon.ZBaseService {
  oneway void ow_setb(1: zcommon.OpHandle oh, 2: binary bb, 3: bool bln),
  oneway void ow_multiSetb(1: zcommon.OpHandle oh, 2: list<TBinData> aList),
  oneway void ow_togb(1: zcommon.OpHandle oh, 2: binary bb),
  oneway void ow_multiTogb(1: zcommon.OpHandle oh, 2: list<binary> aList),
  i64 asyn_setb(1: zcommon.OpHandle oh, 2: binary bb, 3: bool bln),
  i64 asyn_multiSetb(1: zcommon.OpHandle oh, 2: list<TBinData> aList),
  i64 asyn_togb(1: zcommon.OpHandle oh, 2: binary bb),
  i64 asyn_multiTogb(1: zcommon.OpHandle oh, 2: list<binary> aList),
  i32 syn_setb(1: zcommon.OpHandle oh, 2: binary bb, 3: bool bln),
  TMapBinErrorResult syn_multiSetb(1: zcommon.OpHandle oh, 2: list<TBinData> aList),
  i32 syn_togb(1: zcommon.OpHandle oh, 2: binary bb),
  TMapBinErrorResult syn_multiTogb(1: zcommon.OpHandle oh, 2: list<binary> aList),
  TMBValueResult getb(1: zcommon.OpHandle oh, 2: binary bb),
  bitmap_kept.TMapBinMBDataResult multiGetb(1: zcommon.OpHandle oh, 2: list<binary> aList),
  oneway void ow_set(1: zcommon.OpHandle oh, 2: i64 l, 3: bool bln),
  oneway void ow_multiSet(1: zcommon.OpHandle oh, 2: list<TData> aList),
  oneway void ow_tog(1: zcommon.OpHandle oh, 2: i64 l),
  oneway void ow_multiTog(1: zcommon.OpHandle oh, 2: list<i64> aList),
  i64 asyn_set(1: zcommon.OpHandle oh, 2: i64 l, 3: bool bln),
  i64 asyn_multiSet(1: zcommon.OpHandle oh, 2: list<TData> aList),
  i64 asyn_tog(1: zcommon.OpHandle oh, 2: i64 l),
  i64 asyn_multiTog(1: zcommon.OpHandle oh, 2: list<i64> aList),
  i32 syn_set(1: zcommon.OpHandle oh, 2: i64 l, 3: bool bln),
  TMapErrorResult syn_multiSet(1: zcommon.OpHandle oh, 2: list<TData> aList),
  i32 syn_tog(1: zcommon.OpHandle oh, 2: i64 l),
  TMapErrorResult syn_multiTog(1: zcommon.OpHandle oh, 2: list<i64> aList),
  TValueResult get(1: zcommon.OpHandle oh, 2: i64 l),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<i64> aList)
}

service StrBitMapService extends zcommon.ZBaseService {
  oneway void ow_setb(1: zcommon.OpHandle oh, 2: string bb, 3: bool bln),
  oneway void ow_multiSetb(1: zcommon.OpHandle oh, 2: list<TStrData> aList),
  oneway void ow_togb(1: zcommon.OpHandle oh, 2: string bb),
  oneway void ow_multiTogb(1: zcommon.OpHandle oh, 2: list<string> aList),
  i64 asyn_setb(1: zcommon.OpHandle oh, 2: string bb, 3: bool bln),
  i64 asyn_multiSetb(1: zcommon.OpHandle oh, 2: list<TStrData> aList),
  i64 asyn_togb(1: zcommon.OpHandle oh, 2: string bb),
  i64 asyn_multiTogb(1: zcommon.OpHandle oh, 2: list<string> aList),
  i32 syn_setb(1: zcommon.OpHandle oh, 2: string bb, 3: bool bln),
  TMapStrErrorResult syn_multiSetb(1: zcommon.OpHandle oh, 2: list<TStrData> aList),
  i32 syn_togb(1: zcommon.OpHandle oh, 2: string bb),
  TMapStrErrorResult syn_multiTogb(1: zcommon.OpHandle oh, 2: list<string> aList),
  TMBValueResult getb(1: zcommon.OpHandle oh, 2: string bb),
  TMapStrMBDataResult multiGetb(1: zcommon.OpHandle oh, 2: list<string> aList)
}
