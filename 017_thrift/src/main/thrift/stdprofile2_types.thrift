namespace java com.quadeno.zing.stdprofile2.thrift

typedef string TUName

struct TValue {
  1: i32 uID,
  2: string userName,
  3: i8 type,
  4: string displayName,
  5: i16 avatarVersion,
  6: i64 certDate,
  7: i32 status,
  8: i8 gender,
  9: i64 dateOfBirth
}
