// Built from the first commit's Java (016_thrift); declared here only, not generated.
namespace java com.quadeno.zing.servicesmap.thrift

include "../servicesmap_types.thrift"

struct TMapChangeResult {
  1: required i32 error,
  2: optional map<servicesmap_types.TKey, servicesmap_types.TValue> dataMap,
  3: optional map<servicesmap_types.TKey, i32> errorMap,
  4: required i64 dtUpdate
}
