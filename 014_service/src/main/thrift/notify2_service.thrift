// The Notify2 push service (014 Notify2ServiceClient).
include "notify2_object.thrift"
namespace java com.quadeno.zing.notify2.service.thrift

service Notify2Service {
  void ping()
  oneway void ow_Push(1: notify2_object.NotificationObject obj)
  oneway void ow_MultiPush(1: list<notify2_object.NotificationObject> objs)
  i64 Push(1: notify2_object.NotificationObject obj)
  list<i64> MultiPush(1: list<notify2_object.NotificationObject> objs)
  oneway void turnAppId(1: i16 appId)
  oneway void turnActId(1: i16 actId)
}
