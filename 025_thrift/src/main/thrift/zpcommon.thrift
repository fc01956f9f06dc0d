namespace java com.quadeno.zing.zpcommon.thrift

enum ZPAccType {
  NORMAL = 0,
  OPEN = 1
}

enum ZPAccRole {
  USER = 0,
  ADMIN = 1
}

enum ZPUserGender {
  UNKNOWN = 0,
  MALE = 1,
  FEMALE = 2
}

enum ZPEmailState {
  NOT_VERIFIED = 0,
  VERIFIED = 1
}

enum ZPPhoneState {
  NOT_VERIFIED = 0,
  VERIFIED = 1
}

enum ZPEmailSentType {
  VERIFY = 0,
  RESET_PASSWORD = 1
}

enum ZPPhoneSentType {
  VERIFY = 0,
  RESET_PASSWORD = 1
}

struct ZPCityDef {
  1: required i16 cityId,
  2: required string longName
}
