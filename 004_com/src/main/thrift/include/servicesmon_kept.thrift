// Built from the first commit's Java (004_com servicesmon/thrift); declared here only, not generated.
namespace java com.quadeno.zing.servicesmon.thrift

include "../zcommon.thrift"

typedef string TMacType
typedef string TIpType
typedef i64 TSession

struct TValue {
  1: optional string appName,
  2: optional zcommon.TVersion version,
  3: optional string instName,
  4: optional string reappName,
  5: optional string desc,
  6: optional string exePath,
  7: optional string runOptions,
  8: optional list<TMacType> listMac,
  9: optional list<TIpType> listIp,
  10: optional i32 cfgPort,
  11: optional list<i32> dataPorts,
  12: optional TSession lastSession,
  13: optional i64 lastRegTime,
  14: optional i64 lastPingTime,
  15: optional zcommon.ProgLang progLang,
  16: optional string category,
  17: optional string note,
  18: optional i32 pingPeriod,
  19: optional i64 currentTimestamp
}

struct TValueFields {
  1: required bool appName,
  2: required bool version,
  3: required bool instName,
  4: required bool reappName,
  5: required bool desc,
  6: required bool exePath,
  7: required bool runOptions,
  8: required bool listMac,
  9: required bool listIp,
  10: required bool cfgPort,
  11: required bool dataPorts,
  12: required bool lastSession,
  13: required bool lastRegTime,
  14: required bool lastPingTime,
  15: required bool progLang,
  16: required bool category,
  17: required bool note,
  18: required bool pingPeriod,
  19: required bool currentTimestamp
}
