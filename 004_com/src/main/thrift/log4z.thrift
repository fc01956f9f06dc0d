// The remote log service, as log4z.Log4zClient, Log4zSubsys and Log4zUtil call it: log4j events,
// real-time rows and alerts (TLoggingEvent), and scribe-style entries (TLogEntry).
namespace java com.quadeno.zing.log4z.thrift

include "zcommon.thrift"

enum LogLevel {
  LOW,
  MEDIUM,
  HIGH,
  EXTREME
}

enum LogType {
  ALERT_LOG,
  RT_LOG
}

enum ResultCode {
  OK
}

struct TLogEntry {
  1: string category,
  2: string message
}

// lineNumber is a string, as log4j's LocationInfo takes it.
struct TLLocationInfo {
  1: string fileName,
  2: string className,
  3: string methodName,
  4: string lineNumber
}

// A log4j event leaves logType unset; rtlog and alert rows set it.
struct TLoggingEvent {
  1: string appName,
  2: string appProfile,
  3: optional LogType logType,
  4: string fqnOfCategoryClass,
  5: string logger,
  6: i64 timeStamp,
  7: i32 level,
  8: string eventName,
  9: string message,
  10: string threadName,
  11: list<string> throwableInfo,
  12: string ndc,
  13: TLLocationInfo locationInfo,
  14: map<string, string> properties
}

service Log4zService extends zcommon.ZBaseService {
  i64 put(1: zcommon.OpHandle oh, 2: TLoggingEvent entry),
  i64 multiPut(1: zcommon.OpHandle oh, 2: list<TLoggingEvent> entries),
  ResultCode Log(1: list<TLogEntry> entries),

  oneway void ow_put(1: zcommon.OpHandle oh, 2: TLoggingEvent entry),
  oneway void ow_multiPut(1: zcommon.OpHandle oh, 2: list<TLoggingEvent> entries),
  oneway void Log2(1: list<TLogEntry> entries)
}
