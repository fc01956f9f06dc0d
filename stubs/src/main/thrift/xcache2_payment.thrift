# Replaces the payment cache service's structs (vng.zingme.xcache2_payment.thrift, an outside
# service that can't be had here).
namespace java vng.zingme.xcache2_payment.thrift

enum TOperationPolicy {
  OPPOL_NONE = 0,
  OPPOL_INS_OR_UPD = 1
}

struct TData {
  1: string value
}

struct TDataResult {
  1: required i32 error,
  2: optional TData data
}
