// The notification the Notify2 service takes (014 Notify2ServiceClient, Test_*).
namespace java com.quadeno.zing.notify2.object

struct NotificationObject {
  1: i64 id
  2: i16 appId
  3: i16 actionId
  4: i64 feedId
  5: i64 objId
  6: i32 fromId
  7: i32 toId
  8: string message
  9: i64 createdTime
  10: byte type
}
