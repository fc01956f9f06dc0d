// Values by i64 key, as the cached client reads them (its plain client is not in the repo).
include "zcommon.thrift"

namespace java com.quadeno.zing.sidb64.thrift

// The callers build it empty and pass it through; they name no field.
struct TValue {
}

struct TData {
  1: required i64 first,
  2: required TValue second
}

struct TPairKey {
  1: required i64 first,
  2: required i64 second
}

struct TValueResult {
  1: required i32 error,
  2: optional TValue value
}

struct TMapDataResult {
  1: required i32 error,
  2: optional map<i64, TValue> dataMap,
  3: optional map<i64, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<i64, i32> errorMap
}
