// The log middleware service, as zlogmw.ZLogMWClient calls it.
namespace java com.quadeno.zing.zlogmw.thrift

struct TLogEntry {
}

struct TListLogEntryResult {
  1: required i32 error,
  2: optional list<TLogEntry> value
}

service ZLogMWService {
  i64 getCurrentLogId(),
  TListLogEntryResult getLogEntries(1: list<i64> listLogId),
  TListLogEntryResult getSlice(1: i32 key, 2: i32 pos, 3: i32 count),
  TListLogEntryResult rgetSlice(1: i32 key, 2: i32 pos, 3: i32 count),
  TListLogEntryResult getSliceFrom(1: i32 key, 2: i64 logId, 3: i32 pos, 4: i32 count),
  TListLogEntryResult rgetSliceFrom(1: i32 key, 2: i64 logId, 3: i32 pos, 4: i32 count),
  i32 getTotalLog(1: i32 key),

  oneway void ow_put(1: TLogEntry logEntry),
  oneway void ow_multiPut(1: list<TLogEntry> logEntries)
}
