namespace java com.quadeno.zing.zalooauthmw.thrift

struct TIosIdentifier {
}

struct TWPhoneIdentifier {
}

struct TUserApp {
}
