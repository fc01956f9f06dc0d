namespace java com.quadeno.zing.zaloidmw.thrift

// Base service of the first commit's ZaloIdMW_Import (021_zing), which adds its calls to it.
service ZaloIdMW {
}
