// Built from the first commit's Java (018_thrift); declared here only, not generated.
namespace java com.quadeno.zing.strncounter64.thrift

typedef string TKey
typedef list<i64> TValue

struct TMapDataResult {
  1: required i32 error,
  2: optional map<TKey, TValue> dataMap,
  3: optional map<TKey, i32> errorMap
}

struct TMapErrorResult {
  1: required i32 error,
  2: optional map<TKey, i32> errorMap
}
