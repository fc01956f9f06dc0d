// Built from the first commit's Java (005_thrift); declared here only, not generated.
namespace java com.quadeno.zing.bitmap.thrift

include "../bitmap_types.thrift"

struct TMapBinMBDataResult {
  1: required i32 error,
  2: optional map<bitmap_types.TBinKey, bitmap_types.TMBValue> dataMap,
  3: optional map<bitmap_types.TBinKey, i32> errorMap
}
