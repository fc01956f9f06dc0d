// List value holders the *WithCache wrappers keep in their ZiCache.
namespace java com.quadeno.zing.zcommon_dtlist.thrift

struct TListI64Holder {
  1: list<i64> value
}
