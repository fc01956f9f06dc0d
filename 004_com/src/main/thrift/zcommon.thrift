// Types shared by every service: the put policy, the error codes, the operation handle passed
// first to nearly every call, and what the base calls return.
namespace java com.quadeno.zing.zcommon.thrift

// common.PutPolicy.fromTPutPolicy maps the values 1, 2 and 3.
enum PutPolicy {
  ADD = 1,
  UPDATE = 2,
  ADD_OR_UDP = 3
}

// Results carry the negated value (ZErrorHelper.mkFail); ZErrorHelper indexes its table by the
// positive value, and keeps 1001..1003 for the custom connection codes.
enum ECode {
  C_SUCCESS = 0,
  C_FAIL = 1,
  EXCEPTION = 2,
  NULL_PTR = 3,
  INVALID_PARAM = 4,
  INVALID_DATA = 5,
  INVALID_OPERATION = 6,
  NOT_FOUND = 7,
  OUT_RANGE = 8,
  NOT_EXIST = 9,
  ALREADY_EXIST = 10,
  C_EMPTY = 11,
  UNSUPPORTED = 12,
  UNLOADED = 13,
  TIMEOUT = 14,
  OVER_FLOW = 15,
  UNDER_FLOW = 16,
  NOT_SERVE = 17,
  NOT_PERMIT = 18,
  NOT_ALLOW = 19,
  UNREADABLE = 20,
  UNWRITABLE = 21,
  WRONG_AUTH = 22,
  NOT_CONNECTED = 23,
  BAD_CONNECTION = 24,
  LOW_MEM = 25,
  LOW_DISK_SPACE = 26,
  REACH_MAX = 27,
  NOT_OPENED = 28,
  INVALID_HDR = 29,
  NOT_FIT = 30,
  NOT_MATCHED = 31,
  END_FILE = 32,
  UNCHANGED = 33,
  DUPLICATED = 34,
  NO_CONNECTION = 35,
  OVER_LOAD = 36,
  SVR_MOVED = 37
}

// The same wire values as common.BitwiseCommand.
enum BitwiseCommand {
  C_SET = 1,
  C_AND = 2,
  C_OR = 3,
  C_XOR = 4,
  C_NOT = 5
}

enum OpReason {
  CLI_REQ = 1
}

enum ProgLang {
  CPP = 1,
  JAVA = 2
}

// Field types as in the native mirror jni/zcommonx/zcommon__OpHandleHolder.
struct OpHandle {
  1: string source,
  2: string auth,
  3: i64 seq,
  4: OpReason reason,
  5: i32 fwseq,
  6: i64 session
}

struct TVersion {
  1: byte verMajor,
  2: byte verMinor,
  3: byte verBuild,
  4: byte verRevision
}

struct TAppConnInfo {
}

struct TServiceState {
}

struct TAppInfo {
  1: optional TAppConnInfo wConnInfo
}

exception ZException {
  1: i32 code,
  2: string message
}

// The base calls that the services' clients share (cli.ping(), cli.getAppInfo()...): a service
// that has them extends zcommon.ZBaseService.
service ZBaseService {
  void ping(),
  string getIfSig(),
  TAppInfo getAppInfo(),
  TAppConnInfo getAppConnInfo(),
  TServiceState getServiceState(),
  i64 getReqSeq(),
  i64 getEnqueSeq(),
  i64 getDequeSeq()
}
