namespace java com.quadeno.zing.wtcommon.thrift

enum THandlerType {
  LOCAL = 0,
  REMOTE = 1
}

enum TThreadOption {
  SYNC = 0,
  ASYNC = 1
}

enum TOperationsSet {
  READ = 1,
  WRITE = 2,
  READ_WRITE = 3
}

struct TConnInfo {
  1: string address,
  2: i32 port
}

struct THandlerInfo {
}

struct THandlerWorkerInfo {
}

struct TICacheSyncStatus {
}

struct TBDBSyncStatus {
}

struct TCMLSyncStatus {
}

struct TRemoteConnState {
}
