// Holders with a required value: zeventbus.Notifier writes event data through them.
namespace java com.quadeno.zing.zcommon_reqdt.thrift

struct TReqBoolHolder {
  1: required bool value
}

struct TReqI8Holder {
  1: required byte value
}

struct TReqI16Holder {
  1: required i16 value
}

struct TReqI32Holder {
  1: required i32 value
}

struct TReqI64Holder {
  1: required i64 value
}

struct TReqDoubleHolder {
  1: required double value
}

struct TReqStringHolder {
  1: required string value
}
