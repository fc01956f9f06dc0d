// The event-bus notification service, as zeventbus.Notifier calls it.
namespace java com.quadeno.zing.zeventbus.thrift

struct EBSource {
  1: string source,
  2: string auth
}

struct TEventEntry {
  1: string eventName,
  2: optional binary eventData
}

service EventBusNotifyService {
  void ping(),

  i64 notify(1: EBSource src, 2: TEventEntry eventEntry),
  i64 notifySchedule(1: EBSource src, 2: TEventEntry eventEntry, 3: i64 delay),
  i64 notifyPriority(1: EBSource src, 2: TEventEntry eventEntry, 3: i32 priority),
  i64 multiNotify(1: EBSource src, 2: list<TEventEntry> eventEntries),
  i64 multiNotifySchedule(1: EBSource src, 2: list<TEventEntry> eventEntries, 3: i64 delay),
  i64 multiNotifyPriority(1: EBSource src, 2: list<TEventEntry> eventEntries, 3: i32 priority),
  i64 multiNotifySameEvent(1: EBSource src, 2: string eventName, 3: list<binary> listEventData),
  i64 multiNotifySameEventSchedule(1: EBSource src, 2: string eventName, 3: list<binary> listEventData, 4: i64 delay),
  i64 multiNotifySameEventPriority(1: EBSource src, 2: string eventName, 3: list<binary> listEventData, 4: i32 priority),

  oneway void ow_notify(1: EBSource src, 2: TEventEntry eventEntry),
  oneway void ow_notifySchedule(1: EBSource src, 2: TEventEntry eventEntry, 3: i64 delay),
  oneway void ow_notifyPriority(1: EBSource src, 2: TEventEntry eventEntry, 3: i32 priority),
  oneway void ow_multiNotify(1: EBSource src, 2: list<TEventEntry> eventEntries),
  oneway void ow_multiNotifySchedule(1: EBSource src, 2: list<TEventEntry> eventEntries, 3: i64 delay),
  oneway void ow_multiNotifyPriority(1: EBSource src, 2: list<TEventEntry> eventEntries, 3: i32 priority),
  oneway void ow_multiNotifySameEvent(1: EBSource src, 2: string eventName, 3: list<binary> listEventData),
  oneway void ow_multiNotifySameEventSchedule(1: EBSource src, 2: string eventName, 3: list<binary> listEventData, 4: i64 delay),
  oneway void ow_multiNotifySameEventPriority(1: EBSource src, 2: string eventName, 3: list<binary> listEventData, 4: i32 priority)
}
