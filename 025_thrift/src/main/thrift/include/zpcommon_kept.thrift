// Built from the first commit's Java (025_thrift); declared here only, not generated.
namespace java com.quadeno.zing.zpcommon.thrift

include "../zpcommon.thrift"

struct ZPCountryDef {
  1: required i16 countryId,
  2: required string longName,
  3: required list<zpcommon.ZPCityDef> cities
}
