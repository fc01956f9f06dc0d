// Login sessions by session id.

namespace java zsession2

struct ZSession2Result {
  1: required i32 error,
  2: optional i32 uin,
  3: optional i32 uid,
  4: optional string userName,
  5: optional string userIp,
  6: optional string userAgent,
  7: optional bool longSession,
  8: optional i16 srcLogin,
  9: optional string srcId,
  10: optional i16 loginFrom,
  11: optional i16 application
}

struct ZSourceLoginResult {
  1: required i32 error,
  2: optional i16 srcLogin,
  3: optional string srcId
}

service ZSession2Service {
  void ping(),
  string Create(1: i32 uin, 2: i32 uid, 3: string userName, 4: string userIp, 5: string userAgent, 6: bool longSession, 7: i16 srcLogin, 8: string srcId, 9: i16 loginFrom),
  string CreateFromApp(1: i32 uin, 2: i32 uid, 3: string userName, 4: string userIp, 5: string userAgent, 6: bool longSession, 7: i16 srcLogin, 8: string srcId, 9: i16 loginFrom, 10: i16 application),
  i32 Remove(1: string sessionId),
  i32 RemoveUser(1: i32 uin),
  ZSession2Result GetSession(1: string sessionId),
  ZSession2Result GetSessionWithCheckIP(1: string sessionId, 2: string userIp),
  ZSession2Result GetSessionWithCheckIPBrowser(1: string sessionId, 2: string userIp, 3: string userAgent),
  ZSession2Result GetSessionWithCheckBrowser(1: string sessionId, 2: string userAgent),
  ZSession2Result GetSessionWithFullCheck(1: string sessionId, 2: i32 uin, 3: i32 uid, 4: string userIp, 5: string userAgent, 6: string fingerprint),
  ZSourceLoginResult GetSourceLogin(1: string sessionId)
}
