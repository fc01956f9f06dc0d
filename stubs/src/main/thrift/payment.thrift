# Replaces the payment service's structs (vng.zingme.payment.thrift, an outside billing service
# that can't be had here): the fields the credits tools and the report mail read and write.
namespace java vng.zingme.payment.thrift

struct T_Transaction {
  1: i32 userID,
  2: i64 txID,
  3: i32 responseCode,
  4: string description
}

struct T_TranStat {
  1: i64 txID,
  2: i16 txStatus,
  3: i16 responseCode,
  4: string description
}

struct T_ReportSummary {
  1: string appID,
  2: string startTime,
  3: string endTime,
  4: i32 totalTransaction,
  5: i32 totalTransactionSuccess,
  6: i32 totalTransactionFail,
  7: double totalMoney,
  8: i32 totalTransactionNetError,
  9: i32 totalTransactionTimeOut,
  10: i32 totalDiffUser
}

struct T_ReportTransaction {
  1: string appID,
  2: i32 userID,
  3: string txTime,
  4: double amount,
  5: i32 responseCode
}
