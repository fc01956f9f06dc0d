namespace java com.quadeno.zing.servicesmap.thrift

include "../../../../019_thrift/src/main/thrift/wtcommon.thrift"

typedef string TKey

struct ServiceEntry {
  1: wtcommon.TConnInfo connInfo
}

struct TValue {
  1: string desc,
  2: string extraInfo,
  3: list<ServiceEntry> services
}
