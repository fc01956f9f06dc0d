// Built from the first commit's Java (017_thrift); declared here only, not generated.
namespace java com.quadeno.zing.stdprofile2.thrift

include "../stdprofile2_types.thrift"

struct TMapNameDataResult {
  1: required i32 error,
  2: optional map<stdprofile2_types.TUName, stdprofile2_types.TValue> dataMap,
  3: optional map<stdprofile2_types.TUName, i32> errorMap
}
