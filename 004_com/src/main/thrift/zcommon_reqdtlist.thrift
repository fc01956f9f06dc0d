// List holders with a required value.
namespace java com.quadeno.zing.zcommon_reqdtlist.thrift

struct TReqListStringHolder {
  1: required list<string> value
}
