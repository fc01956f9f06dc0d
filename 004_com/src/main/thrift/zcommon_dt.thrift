// Value holders the *WithCache wrappers keep in their ZiCache (which stores Thrift structs).
namespace java com.quadeno.zing.zcommon_dt.thrift

struct TI64Holder {
  1: i64 value
}
