namespace java com.quadeno.zing.stdprofile2.thrift

include "zcommon.thrift"
include "stdprofile2_types.thrift"
include "include/stdprofile2_kept.thrift"

struct TValueResult {
  1: required i32 error,
  2: optional stdprofile2_types.TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<i32, stdprofile2_types.TValue> dataMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<i32, i32> errorMap
}

struct TUIDResult {
  1: required i32 error,
  2: optional i32 value
}

struct TMapNameIDResult {
  1: required i32 error,
  2: optional map<stdprofile2_types.TUName, i32> dataMap
}

service StdProfile2Service_Rd {
  TValueResult get(1: zcommon.OpHandle oh, 2: i32 id) throws (1: zcommon.ZException ex),
  i32 exist(1: zcommon.OpHandle oh, 2: i32 id) throws (1: zcommon.ZException ex),
  TMapDataResult multiGet(1: zcommon.OpHandle oh, 2: list<i32> ids) throws (1: zcommon.ZException ex),
  TMapErrorResult multiExist(1: zcommon.OpHandle oh, 2: list<i32> ids) throws (1: zcommon.ZException ex),
  TValueResult getFrom(1: zcommon.OpHandle oh, 2: i32 ziid, 3: string name) throws (1: zcommon.ZException ex),
  TMapDataResult multiGetFrom(1: zcommon.OpHandle oh, 2: list<i32> ziid, 3: string name) throws (1: zcommon.ZException ex),
  TUIDResult getUID(1: zcommon.OpHandle oh, 2: string name) throws (1: zcommon.ZException ex),
  TMapNameIDResult multiGetUID(1: zcommon.OpHandle oh, 2: list<string> name) throws (1: zcommon.ZException ex),
  TValueResult getByName(1: zcommon.OpHandle oh, 2: string name) throws (1: zcommon.ZException ex),
  stdprofile2_kept.TMapNameDataResult multiGetByName(1: zcommon.OpHandle oh, 2: list<string> name) throws (1: zcommon.ZException ex),
  TValueResult getNameAvatar(1: zcommon.OpHandle oh, 2: i32 id) throws (1: zcommon.ZException ex),
  TMapDataResult multiGetNameAvatar(1: zcommon.OpHandle oh, 2: list<i32> id) throws (1: zcommon.ZException ex),
  void ping(),
  string getIfSig(),
  zcommon.TAppInfo getAppInfo(),
  zcommon.TServiceState getServiceState(),
  TValueResult getCertNameAvatar(1: zcommon.OpHandle oh, 2: i32 ziid) throws (1: zcommon.ZException ex),
  TMapDataResult multiGetCertNameAvatar(1: zcommon.OpHandle oh, 2: list<i32> ziid) throws (1: zcommon.ZException ex)
}
