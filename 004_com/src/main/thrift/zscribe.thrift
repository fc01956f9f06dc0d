// The scribe log service, as zscribe.ZScribeClient, ZScribeSubsys and ZScribeUtil call it. A row
// (TScribeRow) is what the queue carries; the client formats it into one TLogEntry line.
namespace java com.quadeno.zing.zscribe.thrift

enum FormatRowOption {
  FIELDS,
  TIME_FIELDS,
  TIME_SOURCE_FIELDS
}

enum ResultCode {
  OK
}

struct TLogEntry {
  1: string category,
  2: string message
}

// Generated as TScribeRowBase: the class TScribeRow (zscribe/thrift/TScribeRow.java) extends it
// with the field helpers the callers use.
struct TScribeRowBase {
  1: i64 timestamp,
  2: string category,
  3: list<string> fields
}

// LogBinary takes the entries serialized (ZScribeClient.Serialize), compressed as format says.
service ZScribeService {
  ResultCode Log(1: list<TLogEntry> messages),
  ResultCode LogBinary(1: binary messages, 2: i32 format),

  oneway void Log2(1: list<TLogEntry> messages),
  oneway void LogBinary2(1: binary messages, 2: i32 format)
}
