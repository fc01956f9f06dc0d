// Built from the first commit's Java (023_thrift); declared here only, not generated.
namespace java com.quadeno.zing.zidb.thrift

typedef binary TKey

struct TPairKey {
  1: required TKey first,
  2: required TKey second
}
